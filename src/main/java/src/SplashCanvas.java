/*
 * Shows a full-screen splash that draws the logo over the background image for the first half of
 * its frames, then the scaled splash page, then calls the app's showMenu. Each paint advances the
 * frame counter, so the timing depends on how often the canvas is repainted. Sizing also writes
 * the shared ScreenScaler dimensions.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas
{

    private Sucker app;
    private int height;
    private int width;
    private Image splashPage;
    private Image logo;
    private int splashSeconds;
    private int frame;

    /**
     * Reloads both images at the new size: the splash page fills the canvas, and the logo is three
     * quarters of the width and 50 pixels tall.
     */
    protected final void sizeChanged(int w, int h) {
        width = getWidth();
        height = getHeight();
        ScreenScaler.width = width;
        ScreenScaler.height = height;
        try {
            splashPage= ScreenScaler.resize( Image.createImage("/images/splash_page.png"),width, height);
            logo = ScreenScaler.resize(Image.createImage("/images/logo.png"),width - width/4,50);
        }catch (Exception e){
            // images that fail to load are simply not drawn
        }

    }

    public SplashCanvas(Sucker app) {
        height = ScreenScaler.height;
        width = ScreenScaler.width;
            splashSeconds = 8;
            frame = 0;

            this.app = app;

            setFullScreenMode(true);
            sizeChanged(getWidth(),getHeight());
    }

    public final void paint(Graphics graphics)
    {


        graphics.setColor(255,255,255);//clear canvas
        graphics.fillRect(0, 0, width, height);


        // If AppTimerSpeed were 50, the threshold is 1000/50*8/2 = 80 frames, evaluated left to
        // right in integer arithmetic.
        if (frame < 1000/Sucker.AppTimerSpeed*splashSeconds/2) {
            graphics.setColor(25,25,25);
            graphics.drawImage(Assets.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

            graphics.drawImage(logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }else {
            graphics.drawImage(splashPage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }


        // keep the splash up for splashSeconds seconds' worth of frames, then open the menu
        if (frame < 1000/Sucker.AppTimerSpeed*splashSeconds) {
            frame++;
        }else
        {
            // Once the limit is reached, frame stops increasing, so any further paint calls
            // showMenu again.
            app.showMenu();
        }
    }

}

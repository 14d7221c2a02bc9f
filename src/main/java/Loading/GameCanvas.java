/*
 * Runs the play screen. The constructor fixes a logical area 128 pixels wide and at most 176 high,
 * centres it on taller screens, and loads every image. showNotify starts a loop thread that
 * advances the world and repaints at a fixed period. paint draws the world, runs the collision
 * checks, and then draws the current result or ad screen, chosen by the static screen value. Key
 * and touch input change menuOpen, screen, score, life and lavelConter, and call LoadLavel to
 * start, pause, replay or leave a level. Ads get every key press and every touch that does not hit
 * a soft button.
 */
package Loading;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements Runnable,AdvertisementsListner{
	
	public GraphicsWorld world;
	private Thread thread;	
	/**
	 * Frame period in milliseconds for run. At 160, the loop aims at about six ticks a second.
	 */
	public static int millis = 160;
	public static boolean stopped = false;
	public Collisi collisi;
	
	private int canvasHeight,canvasWidth;

	/**
	 * True while the help box is shown before play. The left soft key clears it and starts the
	 * level.
	 */
	private boolean menuOpen = true;
	
	public static int score =0;
	
	public static Advertisements advertisements;
	
	public static MIDlet Midlet;
	
	/**
	 * Selects what paint draws: 1 is play, 2 is a full-screen ad, 3 is level complete, 4 is the
	 * final congratulations and 6 is game over.
	 */
	public static int screen = 1;
	/**
	 * Current level number. It builds the "/Lavel/N.phy" path when a level is replayed or
	 * advanced.
	 */
	public static int lavelConter ;

	//external Images
	public static Image bg,Enemi,player,pandulamRectrigel,Home,Wall,pendulam,Opps,Game_Over,
	level_comp,Congrats,wall2,key,coin_1,gate,resum,pause,tryAgain,nextLevel,ok,
	player_1,blasht,TuchImage, background_transparent;
	public static int life = 3;
	
	public static Sprite sprite;
	public static int FilrectW1 ,FilrectW2;
	/**
	 * Offset of the logical area inside the device screen, and the area's bottom-right corner in
	 * device coordinates, which pointerPressed uses for hit tests.
	 */
	public static int transletX,transletY,poniterPressX,poniterPressY;
	public static boolean rungame=false;
	private ScrollableTextFieldExt textField;
	public GameCanvas(){
		setFullScreenMode(true);
		
		// The logical area is always 128 wide and at most 176 high. For example, a 240x320 screen
		// gives transletX 56 and transletY 72, so the bottom-right corner for hit tests is (184,
		// 248).
		canvasWidth = 128;
		if(getHeight()>=176)
			canvasHeight=176;
		else
			canvasHeight=getHeight();
		if(getHeight()>176)
			transletX=(getWidth()-canvasWidth)/2;
		// transletY is set even on short screens, where it comes out negative, for example
		// (128-176)/2 = -24.
		transletY=(getHeight()-176)/2;
		poniterPressX=canvasWidth+transletX;
		poniterPressY=canvasHeight+transletY;
		advertisements = Advertisements.getInstanse(GameCanvas.Midlet, canvasWidth, canvasHeight, this, this, GameMidlet.isRFWP);
		if(getHeight()>176)
		advertisements.setTranslaterXY(transletX, transletY);
		collisi=new Collisi();
		FilrectW1 = 0 ;
		FilrectW2 =canvasWidth/2;
		// An IOException ends the try block, so every image after the failing one stays unset.
		try {
			
			background_transparent = Image.createImage("/res/game/messageBox1.png");
			background_transparent = CommanFunctions.scale(background_transparent, canvasWidth - 20, canvasHeight - (MenuCanvas.topaddHight *2 + 10));
			
			Enemi=Image.createImage("/res/game/enimi.png");
			
			bg=Image.createImage("/res/game/bg.png");
			player=Image.createImage("/res/game/player.png");
			pandulamRectrigel=Image.createImage("/res/game/pendulam-rectangle.png");
			Home=Image.createImage("/res/game/Home.png");
			Wall=Image.createImage("/res/game/wall.png");
			pendulam=Image.createImage("/res/game/pendulam.png");
			Opps=Image.createImage("/res/game/Opps.png");
			Game_Over=Image.createImage("/res/game/Game-Over.png");
			Congrats=Image.createImage("/res/game/Congrats.png");
			level_comp=Image.createImage("/res/game/level-comp.png");
			wall2=Image.createImage("/res/game/wall2.png");
			key=Image.createImage("/res/game/key.png");
			
			pause=Image.createImage("/res/menu/pause.png");
			resum=Image.createImage("/res/menu/resum.png");
			
			gate=Image.createImage("/res/game/gate.png");
			nextLevel=Image.createImage("/res/game/nextLevel.png");
			tryAgain=Image.createImage("/res/game/tryAgain.png");
			player_1=Image.createImage("/res/game/player_1.png");
			blasht=Image.createImage("/res/game/blasht.png");
			ok = Image.createImage("/res/game/ok.png");
			TuchImage = Image.createImage("/res/game/TuchImage.png");
			coin_1 = Image.createImage("/res/game/coin_1.png");
			 // Cuts coin_1 into frames of 10x10 pixels.
			 sprite = new Sprite(coin_1,10,10);
			 

				textField = new ScrollableTextFieldExt();
				textField.setWidthHeight(CommanFunctions.getPercentage(canvasWidth, 70), canvasWidth - 50);
				textField.setXYCordinate(CommanFunctions.getPercentage(canvasWidth, 10), MenuCanvas.topaddHight + 30);
				textField.setText(Constants.help);
				
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	protected void paint(Graphics g){
		// The splash is drawn across the whole device before clipping, so it fills the border
		// around the logical area.
		g.drawImage(LoadingCanvas.splash, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);

		// Above 176 pixels high, all later drawing is clipped to the logical area and positioned
		// inside it.
		if(getHeight()>176)
		{
			g.clipRect(transletX,transletY,canvasWidth, canvasHeight);
			g.translate(transletX, transletY);
		}
		g.drawImage(bg, canvasWidth/2, canvasHeight/2, Graphics.VCENTER|Graphics.HCENTER);
		if(screen ==1){
			g.setColor(0xffffff);
			if(getHeight()==128){
			g.clipRect(transletX, transletY,240, 400);
			g.translate(transletX, transletY);
			}
			world.draw(g);
			// Undoes the world shift so the score and life text are not moved.
			if(getHeight()==128){
				g.translate(-transletX, -transletY);
			}
		
			advertisements.setAdvertisementsListner(this);
			// Collisions are checked from paint, so they run once per repaint, and tick requests a
			// repaint each frame while the level runs.
			PlayercolliedWithHome();
			PlayercolliedWithRectrigel();
			PlayercolliedWithConce();
			PlayercolliedWithKey();
			PlayercolliedWithLandScap();
			g.setColor(0xffffff);
			g.drawString("score:"+score, canvasWidth-85, MenuCanvas.topaddHight + 40, 0);
		if(life>0)
			g.drawString("life:" +life, canvasWidth-85, MenuCanvas.topaddHight + 30, 0);
		else
			g.drawString("life==" +0, canvasWidth-85,MenuCanvas.topaddHight + 25, 0);
		}
		// Help overlay: shown while menuOpen is true and the level is not running.
		if(LoadLavel.running == false && (menuOpen)){
			g.drawImage(background_transparent, canvasWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
			g.setColor(0x000000);
			textField.paint(g);
		}
		if(screen!=2){
		// Resets the clip in the current, translated coordinates, so the banner sits at the bottom
		// of the logical area.
		g.setClip(0, 0, canvasWidth, canvasHeight);
		advertisements.setShowFullScreenAdd(false);
		advertisements.drawAdds(g,0, canvasHeight);
		}
		

		if(screen==2){
			advertisements.setShowFullScreenAdd(true);
		// If no full-screen ad is drawn, the code proceeds as if it were skipped, which moves to
		// screen 3 or 4.
		if(!advertisements.drawFullScreenAdd(g)){
		advertisementsCallBack(Advertisements.skipAddCode);}
			
		}
		else  if(screen==6){
			g.drawImage(Game_Over,canvasWidth/2 ,canvasHeight/2 , Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(tryAgain,0,canvasHeight , Graphics.LEFT|Graphics.BOTTOM);
			g.drawImage(MenuCanvas.backButton, canvasWidth,canvasHeight , Graphics.RIGHT|Graphics.BOTTOM);
			// Result screens stop the level, so run stops ticking until a soft key restarts play.
			LoadLavel.running=false;
		}
		else if(screen==3 ){
			g.drawImage(level_comp,canvasWidth/2 ,canvasHeight/2 , Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(nextLevel,0,canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
			g.drawImage(MenuCanvas.backButton, canvasWidth,canvasHeight, Graphics.RIGHT|Graphics.BOTTOM);
			LoadLavel.running=false;
		}
		
		else if(screen==4)
		{

			g.drawImage(Congrats,canvasWidth/2 , canvasHeight/2, Graphics.VCENTER|Graphics.HCENTER);
		
			g.drawImage(MenuCanvas.backButton, canvasWidth,canvasHeight , Graphics.RIGHT|Graphics.BOTTOM);
			LoadLavel.running=false;
		}
		
		// The bottom-left button reflects the state: pause while running, resume plus back while
		// paused, and ok while the help box is open.
		if(screen==1){
			if(LoadLavel.running==true && menuOpen == false)
				g.drawImage(pause,0, canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
			else if(LoadLavel.running==false && (menuOpen == false ))
					{
						g.drawImage(resum,0,canvasHeight , Graphics.LEFT|Graphics.BOTTOM);
						g.drawImage(MenuCanvas.backButton,canvasWidth,canvasHeight , Graphics.RIGHT|Graphics.BOTTOM);
					}

			else
				g.drawImage(ok,0, canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
		}
	}
	
	public void setWorld(GraphicsWorld mWorld){
    	this.world=mWorld;
	}
	
	/**
	 * Starts a new loop thread on every show. The loop ends when world is null, rungame is false, or
	 * hideNotify or a later show has dropped its thread.
	 */
	protected void showNotify(){
		thread = new Thread(this);
		thread.start();
	}
	
	protected void hideNotify(){
		thread = null;
	}
	
	public void run(){
		while(world != null && GameCanvas.rungame && thread == Thread.currentThread()){
			long startTime = System.currentTimeMillis();
			if (LoadLavel.IsRunning()){
				tick();	
			}
			// Sleeps for whatever is left of the period. A 40 ms tick sleeps 120 ms, and a tick
			// longer than 160 ms sleeps 0.
			long remaining = millis - (System.currentTimeMillis() - startTime);
			remaining = Math.max(remaining, 0);
			
			try {
				Thread.sleep(remaining);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void tick(){
		// Guards on this canvas's world, but advances WorldInfo.world. The repaint then drives
		// drawing and the collision checks.
		if(world != null)
			WorldInfo.world.tick();
		
		repaint();
	}
	
	public void PlayercolliedWithConce(){

		collisi.PlayercolliedWithConce();
	}
	
	public void PlayercolliedWithRectrigel(){

		collisi.PlayercolliedWithRectrigel();
	}
	
	public void PlayercolliedWithLandScap(){

	}
	public void PlayercolliedWithKey(){
		
		collisi.PlayercolliedWithKey();
	}
	
	public void PlayercolliedWithHome(){
		collisi.PlayercolliedWithHome();
	}
	
	
	protected void keyPressed(int keyCode){

		// Ads see every key before the game handles it.
		advertisements.keyPressed(keyCode);
		
		switch(keyCode){
		case Constants.UP_KEY:
			// Scrolling and ad selection happen in every state. Force is applied only during play
			// on screen 1.
			textField.scrollUp();
			advertisements.selectAdds(true, false);
			if(menuOpen){
				System.out.println("enter in it done");
			}else if(!menuOpen &&	screen ==1){
				
				Player.applyForceUp();
			}
			
			break;
		case Constants.DOWN_KEY:     
			advertisements.selectAdds(false, true);
			textField.scrollDown();
			if(menuOpen){
				System.out.println("enter in it done2");
			}else if(!menuOpen && screen ==1){
				Player.applyForceDown();
			}
			break;
		
		case Constants.RIGHT_KEY:
			if(!menuOpen && screen ==1)
			Player.applyForceRight();
			
			break;

		case Constants.LEFT_KEY:
		if(!menuOpen && screen ==1){
			Player.applyForceLeft();

		}
			break;
		case Constants.RIGHT_SOFT_KEY:
			// Back: ignored on the ad screen, while the help box is open, or while play runs on
			// screen 1.
			if(screen!=2){
	if(menuOpen || ( LoadLavel.running==true && screen ==1))
				return;
				else{
				
					// Stores the score only if it beats the saved best. An empty stored value
					// counts as 0.
					String scr = Configuration.Get("score");
					int sc = 0;
					if(scr.length()>0){
						sc = Integer.parseInt(scr);
					}
			if(sc<score)
					Configuration.Set("score",score+"");
			Collisi.cont2=0;
			Collisi.cont1=20;
			FilrectW1 = 0 ;
			FilrectW2 =120;
			score=0;
			life =3;
			screen = 1;
			menuOpen = true;	
			lavelConter=0;

			MenuCanvas.runybal = true;
			LoadLavel.levelLoaded = false;
			LoadLavel.running = false;
			MenuCanvas.lavelLode = false;
			// Resets the counters, loads the menu level and returns to the menu canvas.
			LoadLavel.loadLevel("/Lavel/menu.phy");
			MenuCanvas.screen = 1;
			LoadLavel.DisplayGameMenuCanva();
			break;
		 	}
			}
			break;
			
		// Dismisses help, toggles pause and resume on screen 1, or replays lavelConter from screen
		// 3 or 6.
		case Constants.LEFT_SOFT_KEY:
			if(menuOpen){
				menuOpen = false;
				LoadLavel.StartGame();
			}
			else if(screen ==1 && LoadLavel.running==true && menuOpen == false)
				LoadLavel.pauseGame();
			
			else if(screen ==1 && LoadLavel.running==false && menuOpen == false)
				LoadLavel.StartGame();
			else if( screen==3  || screen ==6)
			{
				// Try again starts from no score; back saves it first.
				if(screen==6)
					score=0;
				life = 3;
				FilrectW1 = 0 ;
				FilrectW2 =120;
				Collisi.cont2=0;
				Collisi.cont1=20;
				// On screen 3, lavelConter has already been advanced by advertisementsCallBack, so
				// this unlocks and loads the next level.
				if(LevelSelection.getUnlockedLevel() < lavelConter){
					LevelSelection.setUnlockedLevel(lavelConter);
				}
				LoadLavel.loadLevel("/Lavel/"+lavelConter+".phy");
				LoadLavel.DisplayGame();
				LoadLavel.levelLoaded=true;
				LoadLavel.running=true;
				
				screen=1;
			}

			break;
		case Constants.OK_KEY:

			break;

		default:
			break;
		}
  	// The early return for the back key skips this repaint.
  	repaint();
	}

	/**
	 * arg0 is ignored; screen 4 is chosen only when lavelConter equals Maxlavel. Otherwise
	 * lavelConter moves on once to the next level, which the left soft key on screen 3 loads.
	 */
	public void advertisementsCallBack(int arg0) {
		if(lavelConter == LoadLavel.Maxlavel){
			screen = 4;
		}else{
			lavelConter++;
			screen = 3;	
		}
		repaint();
		
	}
	public void doRepaint() {
		
	}
	
	protected void pointerPressed(int x, int y) {
		// Where paint does not translate (176 pixels high or less), hit tests use the untranslated
		// logical corner.
		if(getHeight()<=176){
			poniterPressX=canvasWidth;
			poniterPressY=canvasHeight;
		}
		// Back button: a rectangle the size of backButton that ends at the logical bottom-right
		// corner. Edges are exclusive.
		if(screen!=2&&x> poniterPressX-MenuCanvas.backButton.getWidth()&& x <poniterPressX && y> poniterPressY-MenuCanvas.backButton.getHeight()&&y < poniterPressY && screen!=2){
			keyPressed(Constants.RIGHT_SOFT_KEY);
			return;
		}else if(x<resum.getWidth()+transletX&&x>transletX && y>poniterPressY- resum.getHeight()&&y< poniterPressY){
			keyPressed(Constants.LEFT_SOFT_KEY);
			return;
		}
		else if(screen ==1 && !menuOpen){
			// The touch pad is centred on the device width and ends topaddHight above the bottom.
			// For an 80-pixel image on a 240-wide screen, x between 80 and 100 means left, 140 to
			// 160 means right, and 100 to 140 means up in the upper half or down in the lower
			// half.
			if(x>getWidth()/2-TuchImage.getWidth()/2 && x<getWidth()/2-TuchImage.getWidth()/4 && y>poniterPressY-( MenuCanvas.topaddHight + TuchImage.getHeight())&& y <  poniterPressY-MenuCanvas.topaddHight){
				keyPressed(Constants.LEFT_KEY);
			}else if(x>getWidth()/2+TuchImage.getWidth()/4 && x<getWidth()/2+TuchImage.getWidth()/2 && y>poniterPressY-( MenuCanvas.topaddHight + TuchImage.getHeight())&& y <  poniterPressY-MenuCanvas.topaddHight){
				keyPressed(Constants.RIGHT_KEY);
			}
				else if(x>getWidth()/2-TuchImage.getWidth()/4 && x<getWidth()/2+TuchImage.getWidth()/4 && y>poniterPressY-( MenuCanvas.topaddHight + TuchImage.getHeight())&& y <  poniterPressY-( MenuCanvas.topaddHight +TuchImage.getHeight()/2)){
					keyPressed(Constants.UP_KEY);
				}else if(x>getWidth()/2-TuchImage.getWidth()/4&& x< getWidth()/2+TuchImage.getWidth()/4 && y>poniterPressY-( MenuCanvas.topaddHight + TuchImage.getHeight()/2) && y<  poniterPressY-MenuCanvas.topaddHight){
					keyPressed(Constants.DOWN_KEY);
				}
	
		}
			// Ads receive every touch that does not return early above.
			advertisements.pointerPressed(x, y);
	
	}
	
}

/*
 * Runs one timed round of the game as a libGDX listener that also takes its own input. create
 * sizes the camera to the screen, resets the static countdown and shot count, and builds the HUD,
 * board and touch controller. The first touch release starts a one-second java.util.Timer that
 * lowers countdown on its own thread. render draws the play field while countdown is 0 or more,
 * then switches to a phase where coins drop for the shots left, and on every frame it posts state
 * to playingScreen.handler. pause folds the round's bubbles, jewels and experience into
 * Preference_Manager and cancels its timers, which resume starts again.
 */
package com.me.libgdx;

import android.os.Handler;
import android.os.Message;

import com.welritia.bubblesshooter.SoundManager;
import com.welritia.bubblesshooter.playingScreen;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameScreen implements ApplicationListener, InputProcessor {
	 private OrthographicCamera camera;
	 private SpriteBatch batch;
	 
	  Hud hud;
	  Random random;
	 
	  FireBackground background;
	  
	   /**
	    * Static, so it outlives any one instance; the timer thread lowers it and render reads it
	    * for the digits and the phase.
	    */
	   public static int countdown = 60;
	   
	   public  TouchController touchController;
	   public  PatternManager idleBoard;
	   /**
	    * Cleared by the first touchUp so that only that release starts the countdown timer.
	    */
	   public  boolean firstTouch = true;
	   /**
	    * Lets render cut the drop list only on the first frame after the countdown falls below 0.
	    */
	   public  boolean dropLimitPending = true;
	   /**
	    * A random x,y start point per drop, filled in create; render only reads entries 0 to 4.
	    */
	   int[][] spawnPositions = new int[10][2];
	   
	   /**
	    * An index left false stops the coin sequence there, because currentDrop never moves past
	    * an inactive drop.
	    */
	   boolean[] dropActive = new boolean[10];
	   
	   /**
	    * Added to the current drop's start y; begins at 100, grows each frame and returns to 100
	    * when a drop finishes.
	    */
	   int fallOffset = 100;
	   
	   /**
	    * Null until the first touch; pause and resume test that null to know whether the countdown
	    * has begun.
	    */
	   public Timer timer;
   
    /**
     * Set in pause from the stored level; the gain there divides by divisor+10.
     */
    int divisor=0;
    // Bubbles that an earlier pause of this round has already turned into level progress.
    int bubblesCounted = 0;
      
    Message message;
    
    /**
     * Index of the drop now moving; it advances once that drop is more than 400 past its start y.
     */
    int currentDrop = 0;
	
    @Override
    public void create() {
   	    // Screen sizes go into GameConstants first, because FireBackground, built below, reads
   	    // them once.
   	    GameConstants.screenHeight= Gdx.graphics.getHeight();
   	    GameConstants.screenWidth= Gdx.graphics.getWidth();
   	    
   	    System.out.println("height:"+GameConstants.screenHeight);
   	    // Cell size; SlotList uses it as the square side in its overlap test, and render uses it
   	    // as the base of the coin's step.
   	    GameConstants.spriteMargin= (int)((GameConstants.screenWidth)/GameConstants.gridHeight);
   	    Gdx.input.setInputProcessor(this);
   	    camera = new OrthographicCamera(GameConstants.screenWidth, GameConstants.screenHeight);
   	 
   	    // The camera spans the screen exactly with y growing upward, so unproject turns a touch
   	    // into pixels counted from the bottom edge.
   	    camera.setToOrtho(false, GameConstants.screenWidth, GameConstants.screenHeight);
   	    
   	    background = new FireBackground();
   	    
   	 	random = new Random();
   	 	
   	 	frames = 0;
   	    splashHideSent = false;
   	 
   	 	// countdown is static, so a value from an earlier round would carry over without this
   	 	// reset.
   	 	countdown = 60;
   	 
   		 for(int i=0; i<10; i++){
   				int x = random.nextInt((int)(GameConstants.screenWidth - 150));
   				int y = random.nextInt((int)(GameConstants.screenHeight - 200));
   				dropActive[i] = true;
   				
   				spawnPositions[i][0] = x;
   				spawnPositions[i][1] = y;
   		 }
   	    
   	     GameConstants.countdownPaused=false;
    
    	    GameConstants.ballChangesLeft = 5;
    	    
		 batch = new SpriteBatch();
		 message = new Message();
		 hud = new Hud();
		 
		 idleBoard = new PatternManager();
		
		 touchController = new TouchController();
		
    }
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
    
    
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
    

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
    

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 touchPoint = new Vector3();
		// Reads the pointer from Gdx.input rather than the parameters, then unprojects it to world
		// units.
		touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	    camera.unproject(touchPoint);
	    
	    
	    // Only touches above world y 174 reach the controller, leaving the strip where the HUD
	    // digits sit at y 21. On a 1280-high screen, screen y 1200 maps to world y 80 and is
	    // ignored.
	    if( touchPoint.y > 174){
	    	touchController.touchDragged( touchPoint.x, touchPoint.y);
	    }
				
		return false;
	}
    

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
    

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPoint = new Vector3();
		touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	    camera.unproject(touchPoint);
	    
	    // the countdown starts with the first touch
	    if(firstTouch){
	    	firstTouch = false;
	    	// startTimer ticks at once, so countdown reads 59 right after this release.
	    	startTimer();
	    }
	    
	    System.out.println("X:"+touchPoint.x);
	    System.out.println("Y:"+touchPoint.y);
	    
	    if( touchPoint.y > 174){
	    	// The release is passed on as the controller's touchDown; this class's own touchDown
	    	// callback returns false without acting.
	    	touchController.touchDown( touchPoint.x, touchPoint.y);
	    }
				
		return true;
	}
    

	@Override
	public void resize(int screenX, int screenY) {
		
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
   
	int frames;
	boolean splashHideSent = false;
    @Override
	public void render() {

    	Gdx.gl.glClearColor(1f, 1f, 1f, 1);
    	// clear the color buffer
    	Gdx.gl.glClear(16384);
		
		// Every draw below, background and HUD sprites included, needs the batch begun here and
		// ended at the bottom.
		batch.begin();
		
		 // countdown runs from 60 down to -1; 0 still shows the play field, and only a value below
		 // 0 switches to the ending phase.
		 if(countdown >= 0){
			 
			 touchController.draw(batch);

			   //Drawing the HUD numbers
				 
			   if(countdown/10 == 0){
					  // Tens digit: for countdown 47, 47/10 is 4, so only sprite 4 is drawn here,
					  // at x 10.
					  hud.digitSprites[0].setSize(30, 40);
					  hud.digitSprites[0].setPosition(10, 21);
				      hud.digitSprites[0].draw(batch);
		          }
				 
		          if(countdown/10 == 1){
					  hud.digitSprites[1].setSize(30, 40);
					  hud.digitSprites[1].setPosition(10, 21);
				      hud.digitSprites[1].draw(batch);				
		          }
				   
		          if(countdown/10 == 2){
					  hud.digitSprites[2].setSize(30, 40);
					  hud.digitSprites[2].setPosition(10, 21);
				      hud.digitSprites[2].draw(batch);
				  }
				   
				  if(countdown/10 == 3){
					  hud.digitSprites[3].setSize(30, 40);
					  hud.digitSprites[3].setPosition(10, 21);
			          hud.digitSprites[3].draw(batch);
			      
				   }
				  
				   if(countdown/10 == 4){
					  hud.digitSprites[4].setSize(30, 40);
					  hud.digitSprites[4].setPosition(10, 21);
				      hud.digitSprites[4].draw(batch);
			      
				  }
				   
				   if(countdown/10 == 5){
					  hud.digitSprites[5].setSize(30, 40);
					  hud.digitSprites[5].setPosition(10, 21);
					  hud.digitSprites[5].draw(batch);
		         
				   }
				   
				   if(countdown/10 == 6){
					  hud.digitSprites[6].setSize(30, 40);
					  hud.digitSprites[6].setPosition(10,21);
					  hud.digitSprites[6].draw(batch);
		         
				   }
				  
				   if(countdown/10 == 7){
					  hud.digitSprites[7].setSize(30, 40);
					  hud.digitSprites[7].setPosition(10, 21);
					  hud.digitSprites[7].draw(batch);
				  
			       }
				  
				   if(countdown/10 == 8){
				      hud.digitSprites[8].setSize(30, 40);
				      hud.digitSprites[8].setPosition(10, 21);
					  hud.digitSprites[8].draw(batch);
					 
				   }
				   
				   if(countdown/10 == 9){
					    hud.digitSprites[9].setSize(30, 40);
					    hud.digitSprites[9].setPosition(10, 21);
					    hud.digitSprites[9].draw(batch);
					 
				   }
				   
				   if(countdown%10 == 0){
					   	  // Ones digit at x 39: 47%10 is 7. At 44, sprite 4 is drawn twice, which
					   	  // works because each batch draw takes the sprite's position at that
					   	  // moment.
					   	  hud.digitSprites[0].setSize(30, 40);
					   	  hud.digitSprites[0].setPosition(39, 21);
						  hud.digitSprites[0].draw(batch);
			          }
					 
			          if(countdown%10 == 1){
						  hud.digitSprites[1].setSize(30, 40);
						  hud.digitSprites[1].setPosition(39, 21);
						  hud.digitSprites[1].draw(batch);				
			          }
					   
			          if(countdown%10 == 2){
						  hud.digitSprites[2].setSize(30, 40);
						  hud.digitSprites[2].setPosition(39, 21);
						  hud.digitSprites[2].draw(batch);
					  }
					   
					  if(countdown%10 == 3){
						  hud.digitSprites[3].setSize(30, 40);
						  hud.digitSprites[3].setPosition(39, 21);
						  hud.digitSprites[3].draw(batch);
				      
					   }
					  
					   if(countdown%10 == 4){
						  hud.digitSprites[4].setSize(30, 40);
						  hud.digitSprites[4].setPosition(39, 21);
						  hud.digitSprites[4].draw(batch);
				      
					  }
					   
					   if(countdown%10 == 5){
						  hud.digitSprites[5].setSize(30, 40);
						  hud.digitSprites[5].setPosition(39, 21);
						  hud.digitSprites[5].draw(batch);
					  
					   }
					   
					   if(countdown%10 == 6){
						  hud.digitSprites[6].setSize(30, 40);
						  hud.digitSprites[6].setPosition(39, 21);
					      hud.digitSprites[6].draw(batch);
					  
					   }
					  
					   if(countdown%10 == 7){
						  hud.digitSprites[7].setSize(30, 40);
						  hud.digitSprites[7].setPosition(39, 21);
						  hud.digitSprites[7].draw(batch);
					  
				       }
					  
					   if(countdown%10 == 8){
					      hud.digitSprites[8].setSize(30, 40);
					      hud.digitSprites[8].setPosition(39, 21);
						  hud.digitSprites[8].draw(batch);
						 
					   }
					   
					   if(countdown%10 == 9){
						    hud.digitSprites[9].setSize(30, 40);
						    hud.digitSprites[9].setPosition(39, 21);
						    hud.digitSprites[9].draw(batch);
						 
					   }
					  
					   
				  } else { 
					  
				   // Stops the one-second thread in this phase; it runs on every frame here, and
				   // later calls to Timer.cancel have no effect.
				   timer.cancel();
				  
			      if(dropLimitPending){
			    	  dropLimitPending = false;
			    	  
			    	  // rows beyond the remaining shots are skipped; bought shots past five get no row
			    	  GameConstants.ballChangesLeft = Math.min(GameConstants.ballChangesLeft, 5);
			    	  // Example: with 3 shots left, dropActive 3 and 4 are cleared, so drops 0 to
			    	  // 2 fall, each takes one shot off, and the count ends at 0.
			    	  for(int drop = GameConstants.ballChangesLeft; drop < 5; drop++){
			    		  dropActive[drop] = false;
			    	  }
			      }

				  background.render(batch);
				 
				  //Draw the falling coin
			      if(currentDrop < 5 && dropActive[currentDrop]){
					// getY below reads this position, which is set before the step is added. With
					// spriteMargin 72 the step is 12, so a drop ends on its 27th frame, when an
					// offset of 412 passes 400.
					hud.pointSpriteA.setPosition(spawnPositions[currentDrop][0], spawnPositions[currentDrop][1] + fallOffset);
					hud.pointSpriteA.draw(batch);
					fallOffset += GameConstants.spriteMargin / 6;
					
					if(hud.pointSpriteA.getY() > spawnPositions[currentDrop][1]+400){
						// Each finished drop spends one shot and moves to the next index; an
						// inactive index halts the sequence there.
						GameConstants.ballChangesLeft--;
						fallOffset = 100;
						currentDrop++;
					}
			      }
				
				  // Sent every frame while ballChangesLeft stays 0, not just once.
				  if(GameConstants.ballChangesLeft == 0){
						
					  Message message = new Message();
					  message.what = 1;
					  Handler handler = playingScreen.handler;
					  handler.sendMessage(message);
				  }
				}
			      
				// Posted on every frame of both phases, with jewelsEarned boxed in obj and the
				// shots left in arg1; this local shadows the message field.
				Message message = new Message();
				message.what = 2;
				message.obj = GameConstants.jewelsEarned;
				message.arg1 = GameConstants.ballChangesLeft;
				
				Handler handler = playingScreen.handler;
				handler.sendMessage(message);
				
		if(!splashHideSent){		
			++frames;
			
			// notify once, on the third frame
			if(frames == 3){
				splashHideSent = true;
			
				Message message1 = new Message();
				message1.what = 7;
				playingScreen.handler.sendMessage(message1);
			}
		}
			    
	     batch.end();
				
    }

	@Override
	public void pause() {
		
		//---------Keep the previous values of coins, jewels and level percentage--------------
		Preference_Manager.setGrandCoinsPre( Preference_Manager.getGrandCoins());
		
		Preference_Manager.setGrandJewelsPre( Preference_Manager.getGrandJewels());
		
		Preference_Manager.setLevelPerPre( Preference_Manager.getLevelPer() );
		
		//---------------------------------------------------------------------------
			
		Preference_Manager.setScore(GameConstants.roundScore);
		System.out.println("from pause c val"+GameConstants.roundScore);
		
		System.out.println("from pause not c val"+Preference_Manager.getScore());
		
		// The Pre values saved above hold the totals from before this addition.
		Preference_Manager.setGrandCoins(Preference_Manager.getGrandCoins()+GameConstants.poppedBubbles);
		
		Preference_Manager.setGrandJewels(Preference_Manager.getGrandJewels() + GameConstants.jewelsEarned);
		
		System.out.println("your coin tested is"+Preference_Manager.getGrandCoins());
		Preference_Manager.setBubbles(GameConstants.poppedBubbles); 
		
		Preference_Manager.setCoins(GameConstants.poppedBubbles); 
		
		Preference_Manager.setJewels(GameConstants.jewelsEarned);
		
		//Calculating levelPer
		if(Preference_Manager.getLevel() < 5){
	          // Levels 0 to 4 give divisor 0 to 2; level 5 and up give 5, so the gain is
	          // xpEarned divided by 10 to 15.
	          divisor = (Preference_Manager.getLevel())/2;
	    }
	    else {
		  divisor = 5;
	    }	
		// Integer division: at level 3 divisor is 1, so xpEarned 250 with bubblesCounted 30 gives
		// 220/11 = 20. The remainder is dropped, since bubblesCounted still moves up to 250.
		Preference_Manager.setLevelPer(Preference_Manager.getLevelPer() + ((GameConstants.xpEarned - bubblesCounted)/(divisor+10)));
		bubblesCounted = GameConstants.xpEarned;
		
		// Each band adds its hundreds as levels and takes them off levelPer: 40 plus a gain of 230
		// is 270, so level rises by 2 and levelPer becomes 70. At 1000 or more only the last band
		// matches, taking one level and 100.
		if ((Preference_Manager.getLevelPer() >=900) && (Preference_Manager.getLevelPer() <1000)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+9));
			//reduce the percentage by 900
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-900);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }	
			
			  flagLevelUp();
			
			
		}
		else if ((Preference_Manager.getLevelPer() >=800) && (Preference_Manager.getLevelPer() <900)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+8));
			//reduce the percentage by 800
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-800);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }
			
			flagLevelUp();
			
		}
		 
		
		else if ((Preference_Manager.getLevelPer() >=700) && (Preference_Manager.getLevelPer() <800)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+7));
			//reduce the percentage by 700
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-700);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }
			
			flagLevelUp();
        }	
		
		
		else if ((Preference_Manager.getLevelPer() >=600) && (Preference_Manager.getLevelPer() <700)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+6));
			//reduce the percentage by 600
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-600);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }
			
			flagLevelUp();
			
		}
		 
		
		else if ((Preference_Manager.getLevelPer() >=500) && (Preference_Manager.getLevelPer() <600)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+5));
			//reduce the percentage by 500
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-500);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }	
			
			flagLevelUp();
			
		}
		else if ((Preference_Manager.getLevelPer() >=400) && (Preference_Manager.getLevelPer() <500)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+4));
			//reduce the percentage by 400
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-400);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }	
			
			flagLevelUp();
			
		}
		else if ((Preference_Manager.getLevelPer() >=300) && (Preference_Manager.getLevelPer() <400)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+3));
			//reduce the percentage by 300
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-300);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }
			
			flagLevelUp();
			
		}
		else if ((Preference_Manager.getLevelPer() >=200) && (Preference_Manager.getLevelPer() <300)) {
			Preference_Manager.setLevel((Preference_Manager.getLevel()+2));
			//reduce the percentage by 200
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-200);
			
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }	
			
			flagLevelUp();
			
		}
		else if (Preference_Manager.getLevelPer() >=100){
			Preference_Manager.setLevel((Preference_Manager.getLevel()+1));
			//reduce the percentage by 100
			Preference_Manager.setLevelPer(Preference_Manager.getLevelPer()-100);
		
			if(Preference_Manager.getLevel() < 5){
		          divisor = (Preference_Manager.getLevel())/2;
		        }
		    else {
			  divisor = 5;
		        }
			
			flagLevelUp();
			
		}

		//------------------------------------------------------------------------------
				
		//Reset the per-game counters 
		GameConstants.frameTick=0;
		// These are zeroed after being added, so a later pause does not add the same bubbles and
		// jewels to the grand totals again.
		GameConstants.poppedBubbles=0;
		GameConstants.jewelsEarned=0;
				
		 // A cancelled java.util.Timer takes no new tasks, which is why resume builds a new one
		 // through startTimer.
		 if(timer!=null)
			 timer.cancel();		 
		 idleBoard.popupTimer.cancel();
		 touchController.gameLogic.popupTimer.cancel();
		
	}

	@Override
	public void resume() {
		// The countdown that pause stopped goes on, once the first touch has started it, and so do
		// the popup checks.
		if(timer!=null)
			startTimer();
		idleBoard.startPopupTimer();
		touchController.gameLogic.startPopupTimer();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

    /**
     * Sets the shared levelUpPending flag; pause calls it at most once, from whichever band
     * matched.
     */
    public void flagLevelUp(){
        GameConstants.levelUpPending = true;
	}
    
    /**
     * Each call builds a new Timer and schedules a task every 1000 ms starting at once, on that
     * timer's own thread. Because the first tick is immediate, a resume after the first touch also
     * takes a second off straight away.
     */
    public void startTimer(){
    	
    	timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask()
		{           
		       public void run()                   
		       {	
		    	   
		            if (GameConstants.countdownPaused == false) {

		    	    if(countdown>=0){
						--countdown;
						
						if(countdown<10 && countdown > 0){
							SoundManager.playTimeWarning();
						}
						
						// At 10, what 3 goes out only when grand coins exceed 1000, while what 6
						// always does.
						if(countdown == 10){
							if(Preference_Manager.getGrandCoins() > 1000){
								Message message = new Message();
								message.what = 3;
								Handler handler = playingScreen.handler;
								handler.sendMessage(message);
							}
							
							Message message = new Message();
							message.what = 6;
							Handler handler = playingScreen.handler;
							handler.sendMessage(message);
						}
					  
					// The next tick takes 0 to -1, which render treats as the end of the
					// countdown; ticks after that change nothing.
					if(countdown == 0){
						Message message = new Message();
						message.what = 4;
						Handler handler = playingScreen.handler;
						handler.sendMessage(message);
					}
		    	 }
		      }
		       
		    }
		},0,1000);
    	
	}
}

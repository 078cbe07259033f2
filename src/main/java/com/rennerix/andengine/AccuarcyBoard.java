/*
 * Keeps numbered balls as Box2D circle bodies inside a box of four static walls, with gravity
 * pulling them toward the bottom wall. onCreate builds the physics world and walls and must run
 * before any ball is added, because every other method uses mPhysicsWorld. Balls come from a pool,
 * and each one's body is kept as its user data. Each updateAll call pushes every live ball upward.
 * A touch passes the first live ball under the finger to the listener, removeBaloon hides one ball
 * and deatchAllBalls returns all of them to their pools.
 */
package com.rennerix.andengine;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AccuarcyBoard extends Entity implements ITouchArea
{

	/**
	 * Created in onCreate, so bodies can be made or destroyed only after that call.
	 */
	private PhysicsWorld mPhysicsWorld;

	/**
	 * Copied from BaseGameScene in onCreate; the walls are laid along these edges.
	 */
	private float mHeight, mWidht;

	/**
	 * Every balloon ever added stays in this list until deatchAllBalls. Removed ones stay in it
	 * with STATE_REMOVED, so STATE_NORMAL is the only mark of a live balloon.
	 */
	private ArrayList<CellSprite> mBaloons= new ArrayList<CellSprite>() ;

	private float destroyerVelocity=  7f;

    /**
     * Told about each accepted touch in onAreaTouched.
     */
    private IBaloonTouchedListener mBaloonTouchedListener ;
	public AccuarcyBoard(IBaloonTouchedListener baloonTouchedListener)
	{
		mBaloonTouchedListener=baloonTouchedListener;
	}

	public void onCreate(Scene pScene){
		// A positive y gravity moves bodies toward larger y, which is the ground wall. The false
		// argument keeps bodies from sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		
		mHeight=BaseGameScene.BOARD_HIEGHT;
		mWidht=BaseGameScene.BOARD_WIDTH;
        VertexBufferObjectManager vertexBufferObjectManager = CommonResources.BGA.getVertexBufferObjectManager();

	    // Each wall is a 2-pixel strip on one edge, in board-local coordinates. For example, a
	    // height of 800 puts the ground at y 798 to 800.
	    Rectangle groundWall = new Rectangle(0,mHeight- 2, mWidht, 2,vertexBufferObjectManager);
        Rectangle roofWall = new Rectangle(0, 0,mWidht, 2,vertexBufferObjectManager);
        Rectangle leftWall = new Rectangle(0, 0, 2, mHeight,vertexBufferObjectManager);
        Rectangle rightWall = new Rectangle(mWidht- 2, 0, 2, mHeight,vertexBufferObjectManager);
        
		// Density 0, elasticity 0.5 and friction 0; static walls need no mass.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0f);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, groundWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, roofWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, rightWall, BodyDef.BodyType.StaticBody, wallFixtureDef);   	

		attachChild(groundWall);
		attachChild(roofWall);
		attachChild(leftWall);
		attachChild(rightWall);
		
		// The scene steps the world once per frame through this handler.
		pScene.registerUpdateHandler(mPhysicsWorld);
	}

	
	
    
    public synchronized void addBaloon(Integer value)
    {
		// addFace appends to mBaloons, so the last element is the new ball, spawned at the board's
		// top-left corner.
		addFace(0 , 0);
     		

		CellSprite sprite =  mBaloons.get(mBaloons.size()-1);
		// Marks the ball live, so touches and isBoardCompleted count it.
		sprite.setCellState(CellSprite.STATE_NORMAL);
		
		sprite.setValue(value);
		
     

    }

	
	public void addFace(float pX, float pY)
	{
				// Density 1, elasticity 1 and friction 0.99, so balls bounce off the walls and
				// each other.
				FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 1f,0.99f);
								
				Ball face = (Ball) CommonResources.POOL_MANAGER.getPool(PoolManager.CIRCLE).obtainPoolItem();
				face.setPosition(pX, pY);
				face.setVisible(true);
				// Recorded so that deatchAllBalls returns the ball to the pool it came from.
				face.setPoolId(PoolManager.CIRCLE);

				    
				final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, face , BodyDef.BodyType.DynamicBody, objectFixtureDef);

				// The sprite follows the body's position but not its rotation, so the number stays
				// upright.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, false));
		
		
				// updateAll reads the body back from here.
				face.setUserData(body);
				attachChild(face);
				
				mBaloons.add(face) ;

				
		

	}
    
    @Override
    public boolean contains(float pX, float pY) {
    	// Checks every listed ball, whatever its state.
    	boolean res = false ;
    	for (int i=0; i< mBaloons.size();i++)
    	{
    		CellSprite baloon = mBaloons.get(i);
    		if (baloon.contains(pX, pY))
    		{
    			res=true ;
    			break ;
    		}
    	}
        return res;
    }
    
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	
    	// Only the first untouched balloon under the finger counts, and only once. STATE_PRESSED
    	// blocks repeat touches while its shrink animation runs.
    	for (int i=0; i< mBaloons.size();i++)
    	{
    		CellSprite baloon = mBaloons.get(i);
    		// Hit tests use the event's scene coordinates, not the local ones passed in.
    		if(baloon.getCellState() == CellSprite.STATE_NORMAL && baloon.contains( pSceneTouchEvent.getX() , pSceneTouchEvent.getY() ) )
	    	{
	    		CommonResources.SOUND_MANAGER.play(CommonResources.SOUND_MANAGER.TOUCH);
	    		baloon.setCellState(CellSprite.STATE_PRESSED);
	    		mBaloonTouchedListener.onBaloonTouched(baloon);
	    		break ;
	    		
	    	}
    		
    	}
        
        
        // Returns true even when no ball matched, so the event is consumed.
        return true;
    }

  /**
   * The balloon is hidden and marked STATE_REMOVED but stays attached and listed. It is recycled to
   * the pool only in deatchAllBalls.
   */
  public synchronized void removeBaloon(CellSprite face)
  {
	  PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
			   
	  // The null check lets a ball whose body is already gone pass through without a second
	  // destroy.
	  if (facePhysicsConnector != null) {
			this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			
			this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			   
	  }
	   

	  face.setVisible(false);
	  face.setCellState(CellSprite.STATE_REMOVED);
  }
  


  /**
   * Destroys any remaining body, recycles each ball and detaches it. The list is cleared only
   * after the loop, so indices stay valid while it runs.
   */
  public synchronized void deatchAllBalls() {
	 for (int i=0 ; i<mBaloons.size();i++)
	 {
		 CellSprite face = mBaloons.get(i) ;
		 PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
			   
		  if (facePhysicsConnector != null) {
				this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				
				this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				   
		  }

			CommonResources.POOL_MANAGER.getPool(face.getPoolId()).recyclePoolItem(face);

		detachChild(face);
	 }
	 
	 mBaloons.clear();
	 
  }
  
  public synchronized void updateAll()
  {
	  for (int i=0 ; i<mBaloons.size();i++)
		 {
			 CellSprite face = mBaloons.get(i); 
			 // A removed balloon's body is already destroyed.
			 if (face.getCellState() == CellSprite.STATE_REMOVED)
				 continue;
	          Body body = (Body)face.getUserData();
	          // Applied at the centre of mass, so the push adds no spin, and true wakes the body.
	          // The force equals g in size but points up, and it is applied once per call.
	          body.applyForce(new Vector2(0, -SensorManager.GRAVITY_EARTH), new Vector2(body.getWorldCenter()), true);
		 }
  }


  /**
   * True when no balloon is still in STATE_NORMAL, which includes an empty board.
   */
  public boolean isBoardCompleted()
  {
  	// Starts true, so an empty board counts as completed.
  	boolean res = true ;
  	for (int i=0 ; i < mBaloons.size() ; i++ )
  	{
  		CellSprite ball = mBaloons.get(i);
  		if (ball.getCellState() == CellSprite.STATE_NORMAL)
  		{
  			res = false ;
  			break ;
  		}
  		
  	}
	return res;
  	
  }


	public interface IBaloonTouchedListener {
		void onBaloonTouched(CellSprite baloon);
	}
}

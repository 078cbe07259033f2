package com.rennerix.andengine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.color.Color;
import org.robolectric.Robolectric;

/**
 * Plays the host's part for the launcher and the tests: starts MainActivity under Robolectric,
 * plays looper time, taps through the activity's window, sends the back key through the activity
 * and tells what the shown scene holds.
 */
public class Host {

	public final MainActivity activity;

	/** The settings service is static: it is dropped so that this activity's settings are used. */
	public Host() {
		SettingsService.INSTANCE = null;
		// setup runs the activity through create, start and resume.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public void play(double seconds) {
		// Idles the main looper for that many milliseconds, dropping any fraction of a
		// millisecond.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Taps camera point x,y with a down and an up MotionEvent through the activity's window. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, float x, float y) {
		View view = renderView(activity.getWindow().getDecorView());
		int[] location = new int[2];
		view.getLocationInWindow(location);
		long now = SystemClock.uptimeMillis();
		// Scales camera coordinates to view pixels and adds the view's offset in the window. For
		// example, with a view twice the camera width, x 100 lands 200 px from its left edge.
		MotionEvent event = MotionEvent.obtain(now, now, action,
				location[0] + x * view.getWidth() / MainActivity.CAMERA_WIDTH,
				location[1] + y * view.getHeight() / MainActivity.CAMERA_HEIGHT, 0);
		activity.dispatchTouchEvent(event);
		// The event is recycled only after it has been dispatched.
		event.recycle();
	}

	/** Drags along x=400 from one camera y to another, up or down, in steps of 10. */
	public void drag(int fromY, int toY) {
		touch(MotionEvent.ACTION_DOWN, 400, fromY);
		// Stepping by 10 must land exactly on toY, so the distance must be a multiple of 10, or
		// the loop never ends. For example, 270 to 100 takes 17 moves.
		for (int y = fromY; y != toY; y += Integer.signum(toY - fromY) * 10) {
			touch(MotionEvent.ACTION_MOVE, 400, y);
		}
		touch(MotionEvent.ACTION_UP, 400, toY);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The registered touch area whose tag-100 caption reads the given text, or null. */
	public ITouchArea button(String caption) {
		// Only areas registered with the current scene are searched; the first match wins.
		for (ITouchArea area : scene().getTouchAreas()) {
			if (caption.equals(caption(area))) {
				return area;
			}
		}
		return null;
	}

	/** Taps the centre of the touch area with that caption. */
	public void tap(String caption) {
		ITouchArea area = button(caption);
		if (area == null) {
			throw new AssertionError("No touch area captioned " + caption + " in\n" + screen());
		}
		// The found area must be a RectangularShape.
		tapCentre((RectangularShape) area);
	}

	public void tapCentre(RectangularShape shape) {
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	/** The current scene's class, its visible texts with their colours and tiled sprites with their tiles, its touch areas and the ad banner's state. */
	public String screen() {
		StringBuilder out = new StringBuilder("scene ").append(scene().getClass().getSimpleName()).append('\n');
		for (IEntity entity : shown(scene(), IEntity.class)) {
			// Empty texts are left out.
			if (entity instanceof Text && ((Text) entity).getText().length() > 0) {
				float[] at = entity.convertLocalToSceneCoordinates(0, 0);
				Color c = entity.getColor();
				out.append(String.format("text \"%s\" at %.0f,%.0f colour %.2f,%.2f,%.2f%n", ((Text) entity).getText(),
						at[0], at[1], c.getRed(), c.getGreen(), c.getBlue()));
			}
			if (entity instanceof TiledSprite) {
				float[] b = bounds(entity, null);
				out.append(String.format("%s tile %d %.0f,%.0f-%.0f,%.0f%n", entity.getClass().getSimpleName(),
						((TiledSprite) entity).getCurrentTileIndex(), b[0], b[1], b[2], b[3]));
			}
		}
		for (ITouchArea area : scene().getTouchAreas()) {
			float[] b = bounds((IEntity) area, null);
			// Keeps the class name after the last dot, so nested and anonymous classes still show.
			out.append("area ").append(area.getClass().getName().replaceFirst(".*[.]", ""));
			out.append(b == null ? " empty" : String.format(" %.0f,%.0f-%.0f,%.0f", b[0], b[1], b[2], b[3]));
			String caption = caption(area);
			out.append(caption == null ? "" : " \"" + caption + "\"").append('\n');
		}
		out.append("ad banner ").append(CommonResources.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden");
		return out.toString();
	}

	/** The visible entities of that type under entity, itself included, in tree order. */
	public static <T> List<T> shown(IEntity entity, Class<T> type) {
		List<T> out = new ArrayList<>();
		// An invisible entity hides its whole subtree, even children marked visible.
		if (entity.isVisible()) {
			if (type.isInstance(entity)) {
				out.add(type.cast(entity));
			}
			for (int i = 0; i < entity.getChildCount(); i++) {
				out.addAll(shown(entity.getChildByIndex(i), type));
			}
		}
		return out;
	}

	/** The first direct child of exactly that class. */
	@SuppressWarnings("unchecked")
	public static <T> T child(IEntity parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Matches the exact class only; subclasses are skipped.
			if (parent.getChildByIndex(i).getClass() == type) {
				return (T) parent.getChildByIndex(i);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Scene bounds of a shape, or of the shapes an entity holds. */
	private static float[] bounds(IEntity entity, float[] b) {
		// A shape returns its own bounds merged into b without visiting its children. An entity
		// with no shapes under it gives back b unchanged, null if none came before.
		if (entity instanceof RectangularShape) {
			RectangularShape shape = (RectangularShape) entity;
			float[] p = shape.convertLocalToSceneCoordinates(0, 0);
			float[] q = shape.convertLocalToSceneCoordinates(shape.getWidth(), shape.getHeight());
			return b == null ? new float[] { p[0], p[1], q[0], q[1] }
					: new float[] { Math.min(b[0], p[0]), Math.min(b[1], p[1]), Math.max(b[2], q[0]), Math.max(b[3], q[1]) };
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			b = bounds(entity.getChildByIndex(i), b);
		}
		return b;
	}

	private static String caption(ITouchArea area) {
		IEntity text = area instanceof IEntity ? ((IEntity) area).getChildByTag(ComponentFactory.BUTTON_TEXT_TAG) : null;
		return text instanceof Text ? ((Text) text).getText().toString() : null;
	}

	private static View renderView(View view) {
		// Depth first, returning the first RenderSurfaceView found, or null if there is none.
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = renderView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

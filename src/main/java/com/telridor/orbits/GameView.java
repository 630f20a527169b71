package com.telridor.orbits;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameView extends RelativeLayout {
	// Context
	private MainActivity activity;

	/**
	 * Time
	 */
	private int currentTime = 0;
	int ballCounter = 0;

	/**
	 * Game
	 */
	private boolean isGameFinished = false;
	private int point = 0;
	boolean failed = false;

	/**
	 * Wheels
	 */
	Wheel firstWheel;
	Wheel secondWheel;
	Wheel thirdWheel;

	/**
	 * Timer
	 * */
	Timer timerWheel;
	Timer timerBalls;
	Timer timerFiredBall;

	/**
	 * Wheel Time Tick Time
	 */
	private int timeTickWheel = 10;

	/**
	 * Balls Time Tick Time
	 */
	private int timeTickBalls = 20;

	/**
	 * Fired Ball Time Tick Time
	 */
	private int timeTickFiredBall = 10;

	/**
	 * Rotation Speed
	 */
	private float rotation_angular_speed = 0.24f;
	private float rpm = 0;
	private String rpmString = "";

	// Information row
	private TextView speedText;
	private TextView pointText;
	boolean soundOn = true;

	String restartText = "RESTART";
	String homeText = "HOME";
	float restart_home_separatorY = 0.0f;

	/**
	 * Balls
	 */
	List<Ball> listBalls;
	float ballRadius = 0.0f;
	float ballsStartY = 0.0f;

	/**
	 * Point Text
	 */
	String pointStr = "0";
	float pointX;
	float pointY;

	/**
	 * Random number generator
	 */
	Random rnd;

	/**
	 * Lock
	 */
	public Object lockTimerFiredBall;
	public Object lockTimerBall;
	
	/**
	 *  Paints
	 */
	private Typeface font;
	private Paint blackPaint;
	private Paint wheelPaint; 
	private Paint whitePaint; 
	Paint mBitmapPaint;

	/**
	 * Buffer canvas
	 */
	Canvas buffCanvas;
	Bitmap buffCanvasBitmap;

	private int width;
	private int height;

	/**
	 * CONSTRUCTOR
	 * @param context
	 */
	public GameView(Context context) {
		super(context);
		// The context has to be a MainActivity; any other type throws ClassCastException here.
		activity = (MainActivity) context;
		this.setKeepScreenOn(true);

		setBackgroundColor(Color.argb(255, 239, 238, 224));
		// A ViewGroup skips onDraw by default; this makes onDraw run.
		setWillNotDraw(false);

		// Display metrics
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

		// The banner is added only for non-premium users, pinned to the bottom centre.
		if (activity.isPremium() == false) {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			AdView mAdView = new AdView(activity);
			mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			mAdView.setAdSize(AdSize.BANNER);
			this.addView(mAdView, adParams);

			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		restartText = getResources().getString(R.string.restart).toUpperCase();
		homeText = getResources().getString(R.string.main_menu).toUpperCase();

		// initialize random number generator
		rnd = new Random();

		// initialize locks
		lockTimerFiredBall = new Object();
		lockTimerBall = new Object();

		// The score and the game over buttons are drawn in the game's font
		font = GameColors.GetFont(activity);

		startGame();
	}

	/**
	 * Start game
	 */
	private void startGame() {
		// Resets all state, so this also serves as restart. Order matters: initPaints must precede
		// calculatePointLocation, which measures with blackPaint, and initWheel must precede
		// initBalls and the point position, which read firstWheel.
		firedBall = null;
		failed = false;
		currentTime = 0;
		rotation_angular_speed = 0.24f;
		point = 0;
		ballCounter = 0;

		// Cancel previous threads
		cancelTimers();

		// Initialize rpm
		calculateRpm();

		// Setup paints
		Paints.initPaints();
		initPaints();

		// Initialize wheels and balls
		initWheel();
		initBalls();

		// Point text
		calculatePointLocation();

		// Start game music
		SoundManager.PlayGameLoop(activity);

		// Each start runs a new rotation thread, which loops until failed becomes true.
		MyRunnable runable = new MyRunnable();
		Thread thread = new Thread(runable);
		thread.start();

		invalidate();
	}

	private void startWheel() {
		// Rotate the wheels on every tick until the game is lost
		while (failed != true) {
			TimerMethod();
			try {
				Thread.sleep(timeTickWheel);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Public method to set whether the sound is on or off
	 */
	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	/**
	 * Timer method is called by the rotation thread on every time tick
	 * */
	private void TimerMethod() {
		if (isGameFinished == false) {
			// Count the current time
			currentTime += 1;

			// Rotate the wheels
			firstWheel.rotate(rotation_angular_speed * 1.2f);
			secondWheel.rotate(rotation_angular_speed);
			thirdWheel.rotate(rotation_angular_speed / 1.2f);

			// Increase rotation speed every 1000 ticks after 1000 ticks of game
			// start
			if (currentTime % 1000 == 0) {
				// With 10 ms sleeps between ticks, a speed step comes roughly every 10 seconds.
				increaseRotationSpeed();
			}
		} else {
			// finish game
			timerWheel.cancel();
		}

		// Redraw the view using the UI thread
		activity.runOnUiThread(invalidateWheel);
	}

	/**
	 * Intialize default paints
	 */
	public void initPaints() {
		// Text sizes and stroke widths are scaled by density, so 30 means 30 dp.
		float densityMultiplier = this.getContext().getResources()
				.getDisplayMetrics().density;

		// Wheel paint
		if (wheelPaint == null)
			wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setTextSize(30f * densityMultiplier);
		wheelPaint.setAntiAlias(true);
		wheelPaint.setDither(true);
		wheelPaint.setTypeface(font);
		wheelPaint.setColor(Color.argb(255, 61, 76, 83));
		wheelPaint.setStrokeWidth(2f * densityMultiplier);

		// Point text paint
		if (blackPaint == null)
			blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blackPaint.setTextSize(30f * densityMultiplier);
		blackPaint.setAntiAlias(true);
		blackPaint.setDither(true);
		blackPaint.setTypeface(font);
		blackPaint.setColor(Color.argb(255, 61, 76, 83));
		blackPaint.setStrokeWidth(2f * densityMultiplier);

		// Game over buttons paint
		if (whitePaint == null)
			whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setTextSize(30f * densityMultiplier);
		whitePaint.setAntiAlias(true);
		whitePaint.setDither(true);
		whitePaint.setTypeface(font);
		whitePaint.setColor(Color.argb(255, 239, 238, 224));
		whitePaint.setStrokeWidth(3f * densityMultiplier);

		// End game animation paint
		if (redPaint == null)
			redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setAntiAlias(true);
		redPaint.setDither(true);
		redPaint.setColor(Color.argb(255, 255, 80, 86));
	}

	/**
	 * Initialize first wheel
	 */
	public void initWheel() {
		// Sizes come from the shorter screen side. On 1080x1920, radius = 400, ballRadius is about
		// 26.7 and the centre is (540, 640); the inner wheels get 2/3 and 1/3 of the radius.
		float radius = Math.min(width, height) / 2.7f;
		ballRadius = radius / 15.0f;
		firstWheel = new Wheel(new PointF(width / 2, height / 3), radius);
		secondWheel = new Wheel(firstWheel.center, 2 * (radius / 3.0f));
		thirdWheel = new Wheel(firstWheel.center, (radius) / 3.0f);

		// Starting needles are spread evenly: 4 at 90 degrees apart, 3 at 120 and 2 at 180.
		for (int i = 0; i < 4; i++) {
			Needle n = new Needle(i * 90, firstWheel, ballRadius);
			firstWheel.attachNeedle(n, BallType.Normal1);
		}

		for (int i = 0; i < 3; i++) {
			Needle n = new Needle(i * 120, secondWheel, ballRadius);
			secondWheel.attachNeedle(n, BallType.Normal2);
		}

		for (int i = 0; i < 2; i++) {
			Needle n = new Needle(i * 180, thirdWheel, ballRadius);
			thirdWheel.attachNeedle(n, BallType.Normal3);
		}
	}

	/**
	 * Adds balls to the list at the start of the game
	 */
	public void initBalls() {

		listBalls = new ArrayList<Ball>();
		// The queue starts 1.5 wheel radii below the centre, at y = 1240 in the 1080x1920 case.
		// Ball i sits 3 ball radii times i lower.
		ballsStartY = firstWheel.center.y + 1.5f * firstWheel.radius;
		float x = firstWheel.center.x;
		float y = 0;
		Ball b;
		for (int i = 0; i < 5; i++) {
			b = new Ball(new PointF(x, ballsStartY + y), firstWheel,
					getBallTypeRandom());

			y = b.getRadius() * 3 * (i + 1);
			listBalls.add(b);
		}

	}

	/**
	 * Each call counts one ball. Counts 1 to 9 are always normal, and 10 to 14 give an eraser 40%
	 * of the time. After that the eraser rate is 35% while the first wheel holds more than 23
	 * needles; otherwise every eleventh ball is an eraser, plus 30% of the rest. The five balls
	 * from initBalls use counts 1 to 5.
	 */
	private BallType getBallTypeRandom() {
		ballCounter++;
		int x = rnd.nextInt(100);
		if (ballCounter < 10) {
			return getNormalBallTypeRandom();
		} else if (ballCounter < 15) {
			if (x < 40)
				return BallType.Eraser;
			else
				return getNormalBallTypeRandom();
		} else {
			if (firstWheel.needlesAttached.size() > 23)
				if (x < 35)
					return BallType.Eraser;
				else
					return getNormalBallTypeRandom();
			else if ((ballCounter % 11) == 0)
				return BallType.Eraser;
			else if (x < 30)
				return BallType.Eraser;
			else
				return getNormalBallTypeRandom();
		}
	}

	/**
	 * Normal1 50%, Normal2 30%, Normal3 20%.
	 */
	private BallType getNormalBallTypeRandom() {
		int x = rnd.nextInt(100);
		if (x < 50)
			return BallType.Normal1;
		else if (x < 80)
			return BallType.Normal2;
		else
			return BallType.Normal3;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw the balls
		if (this.failed == false) {
			synchronized (lockTimerBall) {
				int ballCount = this.listBalls.size();
				for (int i = 0; i < ballCount; i++) {
					Ball ball = this.listBalls.get(i);
					canvas.drawCircle(ball.center.x, ball.center.y, ball.radius,
							ball.paint);
				}
			}
		} else {
			if (anim != null && !anim.done) {
				anim.draw(canvas);
			} else {
				canvas.drawColor(Color.argb(255, 230, 74, 69));
				drawButtonsAfterGameOver(canvas);
			}
		}

		canvas.drawCircle(firstWheel.center.x, firstWheel.center.y,
				firstWheel.radius, wheelPaint);
		canvas.drawCircle(secondWheel.center.x, secondWheel.center.y,
				secondWheel.radius, wheelPaint);
		canvas.drawCircle(thirdWheel.center.x, thirdWheel.center.y,
				thirdWheel.radius, wheelPaint);

		// Draw the needles attached to each wheel
		Needle na;
		int needleCount = 0;
		// Needle lists change on timer threads. Holding their monitor keeps size and get
		// consistent with the eraser path in onCollisionOccured.
		synchronized (firstWheel.needlesAttached) {
			needleCount = firstWheel.needlesAttached.size();
			for (int i = 0; i < needleCount; i++) {
				na = firstWheel.needlesAttached.get(i);
				canvas.drawCircle(na.center.x, na.center.y, na.radius - 1,
						Paints.getBallPaint(BallType.Normal1));
			}
		}
		synchronized (secondWheel.needlesAttached) {
			needleCount = secondWheel.needlesAttached.size();
			for (int i = 0; i < needleCount; i++) {
				na = secondWheel.needlesAttached.get(i);
				canvas.drawCircle(na.center.x, na.center.y, na.radius - 1,
						Paints.getBallPaint(BallType.Normal2));
			}
		}
		synchronized (thirdWheel.needlesAttached) {
			needleCount = thirdWheel.needlesAttached.size();
			for (int i = 0; i < needleCount; i++) {
				na = thirdWheel.needlesAttached.get(i);
				canvas.drawCircle(na.center.x, na.center.y, na.radius - 1,
						Paints.getBallPaint(BallType.Normal3));
			}
		}

		// Shares the lock with TimerFiredBallMethod, which sets firedBall to null after attaching;
		// without it the null check and the draw could see different values.
		synchronized (lockTimerFiredBall) {
			if (firedBall != null)
				canvas.drawCircle(firedBall.center.x, firedBall.center.y,
						firedBall.radius, firedBall.paint);
		}
		canvas.drawText(pointStr, pointX, pointY, blackPaint);

	}

	/**
	 * Draw button after game finished
	 * @param c
	 */
	private void drawButtonsAfterGameOver(Canvas c) {
		float starty = 0.0f;
		float startx;
		float textSize;

		whitePaint.setColor(Color.argb(255, 239, 238, 224));
		starty = firstWheel.center.y + 1.5f * firstWheel.radius;
		textSize = whitePaint.measureText(restartText);
		startx = (width - textSize) / 2.0f;
		c.drawText(restartText, startx, starty, whitePaint);
		Rect bounds = new Rect();
		whitePaint.getTextBounds(restartText, 0, restartText.length(), bounds);

		// Puts the line halfway across the gap between the restart baseline and the top of the
		// home text, whose baseline is R/2 lower. With R = 400 and 30 px text it sits 85 px below
		// the restart baseline. This value is also the hit-test boundary in onTouchEvent.
		restart_home_separatorY = (firstWheel.radius / 2.0f - bounds.height()) / 2.0f
				+ starty;
		c.drawLine(startx * 0.6f, restart_home_separatorY, width - startx
				* 0.6f, restart_home_separatorY, whitePaint);

		starty = firstWheel.center.y + 2 * firstWheel.radius;
		textSize = whitePaint.measureText(homeText);
		startx = (width - textSize) / 2.0f;
		c.drawText(homeText, startx, starty, whitePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.isGameFinished == false) {

			int eventaction = event.getAction();

			int x = (int) event.getX();
			int y = (int) event.getY();

			switch (eventaction) {
			case MotionEvent.ACTION_DOWN:
				// While the move count is non-zero a fired ball is still travelling, so taps are
				// ignored.
				if (firedBallMoveCount != 0) {
					break;
				} else {
					// fire a ball while playing, or pick a button after game over
					if (failed == false && listBalls.size() > 0) {
						// The queue is shared with the timer threads, which shift and recycle
						// balls under lockTimerBall.
						synchronized (lockTimerBall) {
							// Fire the top ball
							firedBall = listBalls.get(0);
							// Rearrange balls
							listBalls.remove(0);
							// move the remaining balls to their places
							moveBallsToAbsoluteLocations();
						}
						// Start movement of fired ball
						if (timerFiredBall != null) {
							timerFiredBall.cancel();
							timerFiredBall.purge();
							timerFiredBall = null;
						}
						// A cancelled Timer cannot schedule new tasks, so each shot gets a new
						// Timer, and the previous shot's timer is cancelled first.
						timerFiredBall = new Timer();
						TimerTask timerTaskFiredBall = new TimerTask() {
							@Override
							public void run() {
								TimerFiredBallMethod();
							}
						};
						timerFiredBall.schedule(timerTaskFiredBall, 0,
								timeTickFiredBall);

					} else if (failed == true && anim != null && anim.done) {
						// If clicked on restart
						if (y < restart_home_separatorY) {
							restartGame();
						} else {
							quitGameView();
						}
					}
				}
				break;
			}
		}
		// Consuming every event, ignored ones included, keeps this view receiving the gesture
		// after ACTION_DOWN.
		return true;
	}

	/**
	 * Restart game
	 */
	private void restartGame() {
		startGame();
	}

	/**
	 * Cancelled timers are also dropped, since a cancelled Timer cannot be scheduled again; new
	 * ones are created when needed.
	 */
	public void cancelTimers() {
		if (timerBalls != null) {
			timerBalls.cancel();
			timerBalls.purge();
			timerBalls = null;
		}
		if (timerWheel != null) {
			timerWheel.cancel();
			timerWheel.purge();
			timerWheel = null;
		}
		if (timerFiredBall != null) {
			timerFiredBall.cancel();
			timerFiredBall.purge();
			timerFiredBall = null;
		}
	}

	private void quitGameView() {
		this.cancelTimers();
		activity.InitMainView();
	}

	/**
	 * Assign here variable to fired bullet
	 * */
	Ball firedBall = null;

	int firedBallMoveCount = 0;

	private void TimerFiredBallMethod() {
		synchronized (lockTimerFiredBall) {
			if (firedBall != null && isGameFinished == false
					&& firedBallMoveCount < getFiredBallMoveCount(firedBall.ballType)) {
				firedBall.move(firedBall.radius);
				firedBallMoveCount++;
			} else {
				// attach ball
				if (firedBall != null) {
					timerFiredBall.cancel();
					firedBallMoveCount = 0;
					attachBall(firedBall);
					// add the fired ball to the bottom of the list again
					recycleBall(firedBall);
					firedBall = null;
				}
			}

			// Redraw the view using the UI thread
			activity.runOnUiThread(invalidateAll);
		}
	}
	
	/**
	 * Every type other than Normal2 and Normal3, Eraser included, travels 6 steps of one radius.
	 */
	private int getFiredBallMoveCount(BallType ballType) {
		if(ballType==BallType.Normal3)
			return 10;
		else if(ballType==BallType.Normal2)
			return 8;
		else
			return 6;
	}

	/**
	 * Invalidate wheel on Main thread
	 */
	private Runnable invalidateWheel = new Runnable() {
		public void run() {
			// Each rotation tick redraws only the wheel's dirty rectangle.
			invalidate(firstWheel.dirty);
		}
	};

	/**
	 * Invalidate everything on Main thread
	 */
	private Runnable invalidateAll = new Runnable() {
		public void run() {
			invalidate();
		}
	};

	/**
	 * Change speed text
	 */
	private Runnable changeSpeedText = new Runnable() {
		public void run() {
			rpmString = String.format("%.0f", rpm * 25);
		}
	};

	/**
	 * Change point text
	 */
	private Runnable changePointText = new Runnable() {
		public void run() {
		}
	};

	/**
	 * Update after the fired ball hit, so that the balls move one position
	 */
	private Runnable updateAfterFiredBall = new Runnable() {
		public void run() {
			if (timerBalls != null) {
				timerBalls.cancel();
				timerBalls.purge();
				timerBalls = null;
			}
			synchronized (lockTimerBall) {
				ballMoveCount = 0;
			}
			timerBalls = new Timer();
			TimerTask timerTaskBalls = new TimerTask() {
				public void run() {
					TimerBallMethod();
				}
			};
			timerBalls.schedule(timerTaskBalls, 0, timeTickBalls);
		}
	};

	/**
	 * A ball bound for an inner wheel is stopped by any needle in its path on an outer wheel. Each
	 * outer wheel is tested with a needle at the same 90 degree position, and a hit there attaches
	 * the ball to that wheel and applies the collision rules. Normal2 may stop at the first wheel;
	 * Normal3 and Eraser may stop at the first or second.
	 */
	private void attachBall(Ball ball) {
		if (ball.ballType == BallType.Normal3 || ball.ballType == BallType.Eraser) {
			Needle check = firstWheel.getNewNeedle(90, ballRadius);
			boolean intersects = firstWheel.checkNeedlesForIntersection(check);
			if (intersects == false) {
				// check for second wheel
				check = secondWheel.getNewNeedle(90, ballRadius);
				boolean intersects2 = secondWheel
						.checkNeedlesForIntersection(check);
				if (intersects2 == false) {
					// check if third wheel is available
					attachBallToTheWheel(ball, thirdWheel);
				} else {
					// Attach to wheel
					secondWheel.attachNeedle(check, ball.ballType);
					onCollisionOccured(check, ball.ballType, secondWheel);
				}
			} else {
				// Attach to wheel
				firstWheel.attachNeedle(check, ball.ballType);
				onCollisionOccured(check, ball.ballType, firstWheel);
			}
		} else if (ball.ballType == BallType.Normal2 || ball.ballType == BallType.Eraser) {
			Needle check = firstWheel.getNewNeedle(90, ballRadius);
			boolean intersects = firstWheel.checkNeedlesForIntersection(check);
			if (intersects == false) {
				attachBallToTheWheel(ball, secondWheel);
			} else {
				firstWheel.attachNeedle(check, ball.ballType);
				onCollisionOccured(check, ball.ballType, firstWheel);
			}
		} else {
			// attach it to firstWheel
			attachBallToTheWheel(ball, firstWheel);
		}
	}

	private void attachBallToTheWheel(Ball ball, Wheel targetWheel) {
		// attach needle if possible
		Needle newNeedle = targetWheel.getNewNeedle(90, ballRadius);
		// A needle that attaches scores a point and starts the queue shift; a refused one goes to
		// the collision rules, where an eraser starts the shift too.
		if (targetWheel.attachNeedle(newNeedle, ball.ballType) == true) {
			// count one point
			point++;
			pointStr = point + "";
			calculatePointLocation();

			// update after fired ball
			activity.runOnUiThread(updateAfterFiredBall);
		} else {
			// check what ball type it is and break
			onCollisionOccured(newNeedle, ball.ballType, targetWheel);
		}
	}

	/**
	 * drawText takes the left edge and the baseline, so half the width is subtracted from x and
	 * half the height added to y to centre the score on the wheels.
	 */
	private void calculatePointLocation() {
		Rect bounds = new Rect();
		blackPaint.getTextBounds(pointStr, 0, pointStr.length(), bounds);
		this.pointX = firstWheel.center.x - bounds.width() / 2;
		this.pointY = firstWheel.center.y + bounds.height() / 2;
	}

	int ballMoveCount = 0;

	// Called by timerBalls
	private void TimerBallMethod() {
		synchronized (lockTimerBall) {
			// Six moves of half a radius add up to three radii, the spacing between waiting balls.
			// At 20 ms per tick the shift takes about 120 ms.
			if (isGameFinished == false && ballMoveCount < 6) {
				// Move the waiting balls one step
				updateBalls();
				ballMoveCount++;
				// Redraw the view using the UI thread
				activity.runOnUiThread(invalidateAll);
			} else {
				if (timerBalls != null) {
					timerBalls.cancel();
					timerBalls.purge();
				}
				ballMoveCount = 0;
			}
		}
	}

	private void recycleBall(Ball ball) {
		synchronized (lockTimerBall) {
			listBalls.add(ball);
			// Uses the size after the add, so the recycled ball lands at ballsStartY + 3 * radius *
			// size, the same slot moveBallsToAbsoluteLocations gives the last index.
			ball.center.y = ballsStartY + listBalls.size() * 3 * ball.radius;
			ball.ballType = getBallTypeRandom();
			ball.reinit();
		}
	}

	private void increaseRotationSpeed() {
		if (rotation_angular_speed < 1) {
			// Grows by 5% per step and stops once the speed reaches 1. From 0.24 it takes 30
			// steps, and the last one lands near 1.037, which is the top speed.
			rotation_angular_speed = (float) (rotation_angular_speed * 1.05);
			calculateRpm();
		}
	}

	private void calculateRpm() {
		// Converts the per-tick angle into the shown speed. At the start, 0.24 / 10 * 16.7 =
		// 0.4008, which changeSpeedText multiplies by 25 and shows as "10".
		rpm = rotation_angular_speed / timeTickWheel * 16.7f;
		activity.runOnUiThread(changeSpeedText);
	}

	/**
	 * Moves every waiting ball by half a ball radius
	 */
	public void updateBalls() {
		int ballCount = listBalls.size();
		if (ballCount > 0) {

			float moveDist = listBalls.get(0).radius / 2;
			for (int i = 0; i < ballCount; i++) {
				Ball ball = listBalls.get(i);
				ball.move(moveDist);
			}
		}
	}

	/**
	 * Places the waiting balls at fixed distances below the start position
	 */
	public void moveBallsToAbsoluteLocations() {
		int ballCount = listBalls.size();
		if (ballCount > 0) {
			// Ball i goes to ballsStartY + 3r(i+1), one spacing lower than initBalls placed it.
			// The 6 steps of r/2 in TimerBallMethod cover that 3r.
			float dist = listBalls.get(0).getRadius() * 3;
			for (int i = 0; i < ballCount; i++) {
				Ball ball = listBalls.get(i);
				ball.setLocationY(ballsStartY + dist * (i + 1));
			}
		}
	}

	/***
	 * Calculate time
	 * */
	public String CalculateTime(int totalSeconds) {
		int minute = 0;
		int second = 0;

		// For non-negative input, 125 gives "2:05"; seconds below 10 get a leading zero.
		minute = totalSeconds / 60;
		second = totalSeconds % 60;

		if (second < 10)
			return minute + ":0" + second;
		else
			return minute + ":" + second;
	}

	/**
	 * When a collision occurs, this method executes according to the ball type
	 * 
	 * @param ballType
	 */
	public void onCollisionOccured(Needle needle, BallType ballType,
			Wheel targetWheel) {
		if (Ball.isNormal(ballType)) {// Game Finished
			// Setting failed also ends the rotation loop in startWheel and switches onDraw to the
			// end animation.
			this.failed = true;

			if (timerWheel != null) {
				timerWheel.cancel();
				timerWheel = null;
			}

			if (timerFiredBall != null) {
				timerFiredBall.cancel();
				timerFiredBall = null;
			}

			// Must run on the UI thread, because startEndGameAnimation creates a Handler, which
			// binds to the calling thread's Looper, and the Timer thread that gets here has none.
			activity.runOnUiThread(startEndGameAnimationRunnable);

		} else if (ballType == BallType.Eraser) {

			// Locks the same list object that onDraw locks, so needles are not removed while they
			// are drawn. The score rises by the number of needles removed.
			synchronized (targetWheel.needlesAttached) {
				// Remove the intersecting needles and count them as points
				point = point + targetWheel.removeIntersectingNeedles(needle);
				pointStr = point + "";
				calculatePointLocation();
			}

			activity.runOnUiThread(changePointText);
			activity.runOnUiThread(updateAfterFiredBall);
		}
	}

	Handler mHandler;// Handler that accepts a runnable task

	/**
	 * Start End Game Animation
	 */
	private Runnable startEndGameAnimationRunnable = new Runnable() {
		public void run() {
			startEndGameAnimation();
		}
	};

	EndGameAnimation anim;

	/** The paint used to draw the end game animation */
	private Paint redPaint;

	private void startEndGameAnimation() {

		activity.submitScore(point);

		// Create a new handler
		mHandler = new Handler();

		// Calculate starting radious
		float rad = 1.0f;
		// The circle's starting radius is the distance from the wheel centre to the far edge along
		// the longer side: 1920 - 640 = 1280 on a 1080x1920 screen.
		if (width > height)
			rad = width - firstWheel.center.x;
		else
			rad = height - firstWheel.center.y;

		// Create EndGameAnimation object
		anim = new EndGameAnimation(rad, firstWheel.center.x,
				firstWheel.center.y, redPaint);

		// Create runable task for animation
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (!anim.done) {
					anim.advance();
					invalidate();
					// Run the runable again
					mHandler.postDelayed(this, 8L);
				} else {
					// Remove the runable from the handler
					mHandler.removeCallbacks(this);

					activity.displayInterstitial();
				}
			}
		};

		// Start the animation by putting the runable to the handler
		mHandler.postDelayed(r, 10L);
	}

	/**
	 * Rotation thread
	 * */
	public class MyRunnable implements Runnable {
		@Override
		public void run() {
			startWheel();
		}
	}

}

/*
 * Checks the geometry of needles on wheels and the rules GameView applies when choosing and
 * attaching balls. Each test works on a GameView built on a live MainActivity, with failed set so
 * that the wheels stand still. Private GameView methods are reached through reflection, and
 * randomness is pinned by a Random that always returns the same value.
 */
package com.telridor.orbits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.lang.reflect.Method;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private GameView game;

	@Before
	public void setUp() {
		game = new GameView(Robolectric.buildActivity(MainActivity.class).setup().get());
		// stops the rotation thread, so that the wheels stand still
		game.failed = true;
	}

	@After
	public void tearDown() {
		game.failed = true;
	}

	@Test
	public void needleSitsOnItsWheelAndTurnsWithIt() {
		// Wheel radius 60 plus length 4 puts the ball 64 from the center: at 90 degrees that is
		// (100, 164), and at 0 degrees (164, 100).
		Wheel wheel = new Wheel(new PointF(100, 100), 60);
		Needle needle = new Needle(90, wheel, 4);
		assertEquals(100, needle.center.x, 0.01);
		assertEquals(164, needle.center.y, 0.01);

		needle.setAngle(0);
		assertEquals(164, needle.center.x, 0.01);
		assertEquals(100, needle.center.y, 0.01);

		wheel.attachNeedle(needle, BallType.Normal1);
		// Once the needle is attached, turning the wheel by 180 from 0 degrees puts it at (100 -
		// 64, 100) = (36, 100).
		wheel.rotate(180);
		assertEquals(36, needle.center.x, 0.01);
		assertEquals(100, needle.center.y, 0.01);
	}

	@Test
	public void wheelAttachesClearsAndRecycles() {
		Wheel wheel = new Wheel(new PointF(100, 100), 60);
		Needle far = wheel.getNewNeedle(270, 4);
		// Ninety-two degrees is about 2.2 away from a ball at 90 degrees, well under the 8 that
		// two radii of 4 add up to; the ball at 270 degrees is 128 away.
		Needle hit = wheel.getNewNeedle(92, 4);
		assertTrue(wheel.attachNeedle(far, BallType.Normal1));
		assertTrue(wheel.attachNeedle(hit, BallType.Normal1));

		Needle eraser = wheel.getNewNeedle(90, 4);
		assertTrue(eraser.intersects(hit));
		assertFalse(eraser.intersects(far));
		// refused, but held all the same
		assertFalse(wheel.attachNeedle(eraser, BallType.Eraser));
		assertEquals(3, wheel.needlesAttached.size());

		// The count of 2 is the hit ball plus the eraser itself, since isNear treats a needle as
		// near to itself.
		assertEquals(2, wheel.removeIntersectingNeedles(eraser));
		assertEquals(1, wheel.needlesAttached.size());
		assertSame(far, wheel.needlesAttached.get(0));

		// A cleared needle is handed out again. It keeps its length of 4 and ignores the 8 passed
		// in, so at 180 degrees its x is 100 - 64 = 36.
		Needle reused = wheel.getNewNeedle(180, 8);
		assertTrue(reused == hit || reused == eraser);
		assertEquals(4, reused.length, 0);
		assertEquals(36, reused.center.x, 0.01);
	}

	/**
	 * Sets ballCounter one below the wanted count and makes every nextInt return chance before
	 * calling the private getBallTypeRandom.
	 */
	private BallType nextBallType(int counter, final int chance) throws Exception {
		game.ballCounter = counter - 1;
		game.rnd = new Random() {
			@Override
			public int nextInt(int bound) {
				return chance;
			}
		};
		Method next = GameView.class.getDeclaredMethod("getBallTypeRandom");
		next.setAccessible(true);
		return (BallType) next.invoke(game);
	}

	@Test
	public void ballTypeRulesThatDoNotDependOnChance() throws Exception {
		// the first nine balls are never erasers
		for (int counter = 1; counter < 10; counter++)
			assertEquals(BallType.Normal1, nextBallType(counter, 0));
		// after that every eleventh is one, while the outer wheel holds 23 balls or fewer
		assertEquals(BallType.Eraser, nextBallType(22, 99));
		// Ball 22 is the second multiple of 11 and becomes an eraser, while ball 23 with the same
		// chance of 99 becomes Normal3.
		assertEquals(BallType.Normal3, nextBallType(23, 99));

		// Twenty more balls, one every 18 degrees, push the outer wheel past 23, so ball 33 is not
		// an eraser.
		for (int angle = 0; angle < 360; angle += 18)
			game.firstWheel.attachNeedle(new Needle(angle, game.firstWheel, game.ballRadius), BallType.Normal1);
		assertTrue(game.firstWheel.needlesAttached.size() > 23);
		assertEquals(BallType.Normal3, nextBallType(33, 99));
	}

	private void attach(BallType type) throws Exception {
		Method attach = GameView.class.getDeclaredMethod("attachBall", Ball.class);
		attach.setAccessible(true);
		// The ball starts at (0, 0) on the outer wheel; its type alone decides which wheel
		// attachBall sends it to.
		attach.invoke(game, new Ball(new PointF(0, 0), game.firstWheel, type));
	}

	@Test
	public void eachBallGoesToItsWheelUnlessAnOuterBallBlocksIt() throws Exception {
		game.firstWheel.needlesAttached.clear();
		game.secondWheel.needlesAttached.clear();
		game.thirdWheel.needlesAttached.clear();
		game.failed = false;

		// inner wheels first, so that no ball on an outer wheel is in the way yet
		attach(BallType.Normal3);
		attach(BallType.Normal2);
		attach(BallType.Normal1);
		assertEquals(1, game.firstWheel.needlesAttached.size());
		assertEquals(1, game.secondWheel.needlesAttached.size());
		assertEquals(1, game.thirdWheel.needlesAttached.size());
		// One point for each ball attached, so three balls give "3".
		assertEquals("3", game.pointStr);
		assertFalse(game.failed);

		// The balls now sit at 90 degrees: with the outer one gone, a Normal3 is stopped by the
		// second wheel's ball
		game.firstWheel.needlesAttached.clear();
		attach(BallType.Normal3);
		assertEquals(2, game.secondWheel.needlesAttached.size());
		assertEquals(1, game.thirdWheel.needlesAttached.size());
		// The blocked ball lands on the second wheel and the game fails.
		assertTrue(game.failed);
	}

}

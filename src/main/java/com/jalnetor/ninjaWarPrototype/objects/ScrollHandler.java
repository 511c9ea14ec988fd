/*
 * Runs the scrolling play field. The constructor places three enemies, four bots and two ground
 * tiles to the right of the start and sets them all moving left. On each update, randomAction
 * first picks enemy moves, then every object is advanced, and anything that has left the screen on
 * the left is moved back in front of another object. An enemy goes back only after a 0.8 s timer,
 * while a bot or ground tile goes back at once. render draws the enemies, their bullets and the
 * bots. collisionDetection checks them against the player. The enemyGap field is shared by all of
 * these steps and is rewritten by most resets.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.objects.Enemy.State;
import com.jalnetor.ninjaWarPrototype.objects.Mainguy.GuyAction;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;

import java.util.Random;

public class ScrollHandler {

	// Game Statics
	public static int ENEMYGAP = 689; // distance from enemies
	/**
	 * Base height of the enemies; it is also the lowest height and an extra offset for several
	 * bots.
	 */
	public static final float yPos = 69;
	// Objects
	public Enemy ninjaGirl, robot, knight;
	public Bot gardenBot, butterFly, blackBomb, waterMelon;
	public Scrollable ground1, ground2;
	public int grWidth, grHeight;
	/**
	 * One generator used for start positions, reset gaps and enemy action rolls.
	 */
	Random random;
	/**
	 * Last computed spacing; onRestart uses it as a nextInt bound, and every assignment keeps it
	 * at 169 or more, so that bound is always positive.
	 */
	private int enemyGap;
	/**
	 * The enemies and both ground tiles share this speed, so they move together; the bots use
	 * their own speeds.
	 */
	private static final float SPEED = -169f;
	private AssetLoader assetLoader;
	/**
	 * Time summed across render calls, used to pick looping animation frames for the bots and the
	 * robot bullet.
	 */
	float stateTimer = 0;
	// Set while an enemy's reset is scheduled, so each dead or passed enemy is put back once.
	private boolean girlResetScheduled, robotResetScheduled, knightResetScheduled;

	public ScrollHandler(AssetLoader assetLoader) {
		stateTimer = 0;
		// initlizing the enemies and animations
		this.assetLoader = assetLoader;
		random = new Random();
		// nextInt(689) gives 0..688, so the gap is 169..857; for example, 300 gives 469.
		enemyGap = random.nextInt(ENEMYGAP) + 169;
		ninjaGirl = new Enemy(Gdx.graphics.getWidth() / 3 + 489, yPos, SPEED,
				assetLoader.enemyKunai);
		ninjaGirl.setRunAnimation(assetLoader.girlRun);
		ninjaGirl.setAttackAnimation(assetLoader.girlAttack);

		ninjaGirl.setFireAnimation(assetLoader.girlThrow);
		ninjaGirl.setDeadAnimation(assetLoader.girlDead);

		// The robot and knight are chained by x position, so the three enemies start in order
		// girl, robot, knight.
		robot = new Enemy(ninjaGirl.getX() + enemyGap, yPos, SPEED,
				assetLoader.enemyKunai);
		robot.setRunAnimation(assetLoader.roboRunShoot);
		robot.setFireAnimation(assetLoader.roboRunShoot);
		robot.setAttackAnimation(assetLoader.roboAtk);
		robot.setJumpAnimation(assetLoader.roboJumpAtk);
		robot.setDeadAnimation(assetLoader.roboDead);

		knight = new Enemy(robot.getX() + enemyGap
				+ random.nextInt(299), yPos, SPEED, assetLoader.enemyKunai);
		knight.setRunAnimation(assetLoader.knightWalk);
		knight.setAttackAnimation(assetLoader.knightAttack);
		knight.setFireAnimation(assetLoader.girlThrow);
		knight.setDeadAnimation(assetLoader.knightDead);

		grWidth = assetLoader.ground.getRegionWidth();
		grHeight = assetLoader.ground.getRegionHeight();
		// two ground pieces that scroll one after the other

		ground1 = new Scrollable(0, -6, grWidth, grHeight, SPEED) {
			@Override
			public TextureRegion getFrame(float delta) {
				return null;
			}
		};
		// The second tile starts at the first tile's tail, so the two pieces form one strip.
		ground2 = new Scrollable(ground1.getTail(), -6, grWidth, grHeight,
				SPEED) {
			@Override
			public TextureRegion getFrame(float delta) {
				return null;
			}
		};
		// initlizing obstacles
		gardenBot = new Bot(knight.getTail() + enemyGap * 2 + yPos,
				ninjaGirl.getY(), 344, 200, -209f,
				assetLoader.gardenBoss, assetLoader.redExplosion);

		// The butterfly starts at a height from 69 to 257 (nextInt(189) plus yPos).
		butterFly = new Bot(gardenBot.getTail() + enemyGap * 3 + yPos,
				random.nextInt(189) + yPos, 118, 136, -209f,
				assetLoader.butterFly, assetLoader.blueExplosion);

		// nextInt(3) gives 0, 1 or 2 gaps, so the bomb may start right at the butterfly's tail.
		blackBomb = new Bot(
				butterFly.getTail() + random.nextInt(3) * enemyGap,
				random.nextInt(89) + yPos, 120, 120, -153f,
				assetLoader.blackBomb, assetLoader.blackBombExplo);
		blackBomb.setJumpable(true);
		// The melon is placed relative to the knight, not the bomb, so it can overlap the other
		// bots.
		waterMelon = new Bot(knight.getTail() + random.nextInt(3)
				* enemyGap, 169f, 240, 240, -133f,
				assetLoader.waterMelon, assetLoader.waterMelonExplo);
		waterMelon.setJumpable(true);
	}

	public void update(float delta) {

		// Actions are chosen before the updates, so a chosen action takes effect in this same
		// frame's update.
		randomAction();
		// Call the update function for automatic objects
		ninjaGirl.update(delta);
		robot.update(delta);
		knight.update(delta);
		ground1.update(delta);
		ground2.update(delta);
		gardenBot.update(delta);
		butterFly.update(delta);
		blackBomb.update(delta);
		waterMelon.update(delta);

		// RESETING THE AUTOMATIC OBSTACLES
		// for the boss robo
		if (gardenBot.isScrollLeft) {
			// A bot earns a point only when it scrolls off without having exploded.
			if (!gardenBot.isExplo) {
				Hud.addScore(1);
			}
			// The gap here is 489..1865 in steps of 2; for example, nextInt returning 100 gives
			// 689. The boss reappears that far past the robot's tail.
			enemyGap = random.nextInt(ENEMYGAP) * 2 + 489;
			gardenBot.reset(robot.getTail() + enemyGap);
		}

		if (butterFly.isScrollLeft) {
			if (!butterFly.isExplo) {
				Hud.addScore(1);
			}
			// The new enemyGap does not set this reset, which uses its own 0..1968 past the
			// knight's tail; the field keeps the value for later readers such as onRestart.
			enemyGap = random.nextInt(ENEMYGAP) * 3 + 489;
			// The height is chosen before reset, so the butterfly reappears at a new height from
			// 69 to 157.
			butterFly.setY(random.nextInt(89) + yPos);
			butterFly.reset(knight.getTail() + random.nextInt(1969));
		}

		if (blackBomb.isScrollLeft) {
			if (!blackBomb.isExplo) {
				Hud.addScore(1);
			}
			enemyGap = random.nextInt(ENEMYGAP) * 4 + 489;
			// The bomb goes back to 0..1968 past the robot's tail.
			blackBomb.reset(robot.getTail() + random.nextInt(1969));
		}

		// The water melon gives no points for scrolling off; its points come from touching it in
		// collisionDetection.
		if (waterMelon.isScrollLeft) {
			enemyGap = random.nextInt(ENEMYGAP) * 6 + 489;
			waterMelon.reset(robot.getTail() + random.nextInt(1969));
		}

		// The reset is scheduled 0.8 s later, so a dead or passed enemy keeps its place until
		// then; no other reset is scheduled for it meanwhile.
		if ((ninjaGirl.isScrollLeft() || ninjaGirl.getAction() == State.DEATH)
				&& !girlResetScheduled) {
			girlResetScheduled = true;
			Timer.schedule(new Task() {

				@Override
				public void run() {
					// girl
					girlResetScheduled = false;

					// The girl's gap is 169..857.
					enemyGap = random.nextInt(ENEMYGAP) + 169;
					// The three enemies requeue in a cycle: the girl goes behind the knight, the
					// robot behind the girl and the knight behind the robot, so they keep their
					// order in the stream.
					ninjaGirl.reset(knight.getTail() + enemyGap);

				}
			}, 0.8f);
		}

		if ((robot.isScrollLeft()
				|| robot.getAction() == State.DEATH) && !robotResetScheduled) {
			robotResetScheduled = true;
			Timer.schedule(new Task() {

				@Override
				public void run() {
					robotResetScheduled = false;
					// The robot's gap is 219..907, read when the timer fires, so it follows the
					// girl's position at that moment.
					enemyGap = random.nextInt(ENEMYGAP) + 219;
					robot.reset(ninjaGirl.getTail() + enemyGap);

				}
			}, 0.8f);
		}

		if ((knight.isScrollLeft()
				|| knight.getAction() == State.DEATH) && !knightResetScheduled) {
			knightResetScheduled = true;
			Timer.schedule(new Task() {

				@Override
				public void run() {
					knightResetScheduled = false;
					// The knight's gap is 268..956.
					enemyGap = random.nextInt(ENEMYGAP) + 268;
					knight.reset(robot.getTail() + enemyGap);

				}
			}, 0.8f);
		}

		// ground
		if (ground1.isScrollLeft) {
			// ground1 is checked first, so if both tiles have left the screen, ground2 is placed
			// after ground1's new tail and the strip stays joined.
			ground1.reset(ground2.getTail());
		}
		if (ground2.isScrollLeft) {
			ground2.reset(ground1.getTail());
		}

	}

	public void onRestart() {

		// Each enemy is placed past the screen edge plus 269 plus 0..enemyGap-1, and each one
		// follows the tail of the one before.
		ninjaGirl.reset(Gdx.graphics.getWidth() + random.nextInt(enemyGap)
				+ 269);
		robot.reset(ninjaGirl.getTail()
				+ random.nextInt(enemyGap) + 269);
		knight.reset(robot.getTail()
				+ random.nextInt(enemyGap) + 269);

		// The bots follow one another, each 0..1968 past the tail of the one before, starting from
		// the boss.
		gardenBot.reset(robot.getTail() + enemyGap);
		butterFly.reset(gardenBot.getTail() + random.nextInt(1969));
		blackBomb.reset(butterFly.getTail() + random.nextInt(1969));
		waterMelon.reset(blackBomb.getTail() + random.nextInt(1969));

	}

	public void render(float delta, SpriteBatch sb) {
		// The enemies are drawn with the frame delta, while the bots and the robot bullet use the
		// summed time.
		stateTimer += delta;
		sb.draw(ninjaGirl.getFrame(delta), ninjaGirl.getX(), ninjaGirl.getY());
		// A bullet is drawn only while its enemy has one in flight.
		if (ninjaGirl.getBullet() != null) {
			sb.draw(assetLoader.enemyKunai, ninjaGirl.getBullet().getX(),
					ninjaGirl.getBullet().getY(), ninjaGirl.getBullet()
							.getWidth(), ninjaGirl.getBullet().getHeight());
		}

		sb.draw(robot.getFrame(delta), robot.getX(), robot.getY());
		if (robot.getBullet() != null) {
			sb.draw(assetLoader.roboBullet.getKeyFrame(stateTimer),
					robot.getBullet().getX(), robot.getBullet().getY(),
					robot.getBullet().getWidth(), robot.getBullet().getHeight());
		}

		sb.draw(knight.getFrame(delta), knight.getX(), knight.getY());

		sb.draw(gardenBot.getFrame(stateTimer), gardenBot.getX(),
				gardenBot.getY(), gardenBot.getWidth(), gardenBot.height);

		sb.draw(butterFly.getFrame(stateTimer), butterFly.getX(),
				butterFly.getY(), butterFly.getWidth(), butterFly.height);

		sb.draw(blackBomb.getFrame(stateTimer), blackBomb.getX(),
				blackBomb.getY(), blackBomb.getWidth(), blackBomb.height);

		sb.draw(waterMelon.getFrame(stateTimer), waterMelon.getX(),
				waterMelon.getY(), waterMelon.getWidth(), waterMelon.height);

	}

	public void collisionDetection(Mainguy mainguy, HitTarget hitTarget) {
		// No checks run once the player is dead, so a second hit cannot kill the player again.
		if (mainguy.getAction() != GuyAction.DEAD) {
			if (ninjaGirl.isInsideOfScreen()) {
				// Each enemy handles its own hits, and only while it is on screen.
				ninjaGirl.collisionDetection(mainguy, hitTarget, assetLoader);
			}

			if (robot.isInsideOfScreen()) {
				robot.collisionDetection(mainguy, hitTarget,
						assetLoader);

			}

			if (knight.isInsideOfScreen()) {
				knight.collisionDetection(mainguy, hitTarget,
						assetLoader);
			}

			if (gardenBot.isInsideOfScreen()
					&& gardenBot.collisionDetection(mainguy)
					&& gardenBot.notCollision) {
				assetLoader.getRedBoomSound().play();
				gardenBot.notCollision = false;
				mainguy.dead();
			}

			// Unlike the boss, the bomb is checked even when off screen.
			if (blackBomb.collisionDetection(mainguy)
					&& blackBomb.notCollision) {
				assetLoader.getBoomSound().play();
				blackBomb.notCollision = false;
				mainguy.dead();
			}

			if (waterMelon.collisionDetection(mainguy)
					&& waterMelon.notCollision) {
				waterMelon.notCollision = false;
				assetLoader.getRedBoomSound().play();
				// The melon gives 2 points instead of killing the player, and clearing
				// notCollision means it scores only once until that flag is set again.
				Hud.addScore(2);
			}

			if (butterFly.isInsideOfScreen()
					&& butterFly.collisionDetection(mainguy)) {
				assetLoader.getBlueBoomSound().play();
				butterFly.notCollision = false;
				mainguy.dead();

			}
			// reflected kunai hitting the main guy
			if (mainguy.kunai != null
					&& mainguy.kunai.isReflect()
					&& Intersector.overlaps(mainguy.kunai.getBorder(),
							mainguy.getBorder())) {

				// The hit effect is drawn 29 units left of and 9 units above the kunai.
				hitTarget.enableHit(mainguy.kunai.getX() - 29,
						mainguy.kunai.getY() + 9);

				// The player survives a reflected kunai only while the action is DEF.
				if (mainguy.getAction() != GuyAction.DEF) {
					mainguy.dead();
				}
				// The hit marker is turned off again within this same call.
				hitTarget.disable();
			}
		}
	}// end Collision function

	public Enemy getNinjaGirl() {
		return ninjaGirl;
	}

	//calling the random action for enemies
	public void randomAction() {

		//for attacking  and waiting purpose
		if (knight.isInsideOfScreen()
				&& GameWorld.mainguy.kunai != null
				&& knight.position.x - GameWorld.mainguy.kunai.getX() < 89
				&& knight.position.x > GameWorld.mainguy.kunai.getX()
				&& knight.getAction() == State.RUN) {
			// The knight attacks when the player's kunai is behind it by less than 89 units and it
			// is still running.
			knight.setRandomAction(State.ATTACK);

		} else if (robot.isInsideOfScreen()
				&& GameWorld.mainguy.kunai != null
				&& robot.position.x > GameWorld.mainguy.kunai.getX()
				&& robot.position.x - GameWorld.mainguy.kunai.getX() < 96
				&& robot.getAction() == State.RUN) {
			// The robot jumps over a kunai that is behind it by less than 96 units.
			robot.jump();

		} else {
			// nextInt(96) gives 0..95. Case 6 fires the girl on 1 value in 96 per frame, cases 8,
			// 9 and 16 fire the robot on 3 in 96, and the other 92 values set every enemy back to
			// RUN.

			//setting attacks for enemies
			switch (random.nextInt(96)) {

			case 6:
				if (ninjaGirl.isInsideOfScreen() && ninjaGirl.getBullet() == null
						&& ninjaGirl.getAction() == State.RUN) {
					ninjaGirl.setRandomAction(State.FIRE);

				}
				break;
			case 8:
				if (robot.isInsideOfScreen()
						&& robot.getBullet() == null
						&& robot.getAction() == State.RUN) {
					robot.setRandomAction(State.FIRE);
				}
				break;
			case 9:
				if (robot.isInsideOfScreen()
						&& robot.getBullet() == null
						&& robot.getAction() == State.RUN) {
					robot.setRandomAction(State.FIRE);
				}
				break;
			case 16:
				if (robot.isInsideOfScreen()
						&& robot.getBullet() == null
						&& robot.getAction() == State.RUN) {
					robot.setRandomAction(State.FIRE);
				}
				break;
			default:
				ninjaGirl.setRandomAction(State.RUN);
				robot.setRandomAction(State.RUN);
				knight.setRandomAction(State.RUN);

				break;

			}

		}
	}
}

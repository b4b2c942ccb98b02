package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.WorldEntity;
import com.zenlebex.psychotic.agatha.world.World;

import java.util.Random;

/**
 * Determines whether the player has won the lottery.
 */
public class RaffleLotteryPrizeAction extends Action {
	
	/**
	 * Chance of winning, from 0 to 1.
	 */
	protected float winRatio;
	
	protected World world;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param winRatio
	 *     Ratio at which the player will win the lottery.
	 * @param world
	 *     World whose variables are updated with the result.
	 */
	public RaffleLotteryPrizeAction(WorldEntity entity, float winRatio, World world) {
		super(ActionType.RAFFLE_LOTTERY_PRIZE);
		this.entity = entity;
		this.winRatio = winRatio;
		this.world = world;
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// Check whether the player has won the lottery
			if ((new Random()).nextFloat() <= this.winRatio) {
				// A loss leaves the variable unchanged; it is never set to false here.
				this.world.updateVariable("wonLottery", true);
			}
			
			this.finished();
		}
	}
}

/*
 * Maps each game id to one manager instance created when the class loads, so every caller with the
 * same id shares that manager and its state; an unknown id returns null from the HashMap.
 */
package com.rennerix.andengine;

import java.util.HashMap;

public class GameManagerFactory {

	private static HashMap<String, IGameManager> gameIdToGameManger = new HashMap<String, IGameManager>();
	static {
		gameIdToGameManger.put(Constants.GAME_ACCURACY, new AccuracyGameManager());
		gameIdToGameManger.put(Constants.GAME_FLEX, new FlexGameManager());
		gameIdToGameManger.put(Constants.GAME_MEMORY, new MemoryGameManager());
		gameIdToGameManger.put(Constants.GAME_REACTION, new ReactionGameManager());
		gameIdToGameManger.put(Constants.GAME_SPEED, new SpeedGameManager());
	}

	public static IGameManager getGameMangerInstance(String gameId) {
		return gameIdToGameManger.get(gameId);
	}
}

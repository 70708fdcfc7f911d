/*
 * Keeps two static lists of Game objects. The built-in list is filled once by the static
 * initializer; the custom list holds custom games. Lookups by id walk the list and return null
 * when no game matches. The getters take a list position and throw IndexOutOfBoundsException when
 * it is out of range.
 */
package com.dratazo.lotterybotusa.games;

import java.util.ArrayList;

/**
 * Game Registry keeps the lists of built-in and custom games.
 */
public class GameRegistry {

	public static ArrayList<Game> games = new ArrayList<Game>();
	public static ArrayList<Game> customGames = new ArrayList<Game>();

	/**
	 * Returns the first custom game whose id equals code, or null if none does.
	 */
	public static Game findCustomGame(int code){
		Game returnGame = null;

		for(Game game : customGames){
			if(game.id == code){
				returnGame = game;
				break;
			}
		}

		return returnGame;
	}

	/**
	 * Returns a game object related to the code supplied
	 * @param code - id code of the game
	 * @return - returns a game object with properties that match the supplied code
	 */
	public static Game findGame(int code){
		Game returnGame = null;

		for(Game game : games){
			if(game.id == code){
				returnGame = game;
				break;
			}
		}

		return returnGame;
	}

	/**
	 * Returns symbolic name of the game.
	 * @param index - index of the game in the arraylist
	 * @return - symbolic name of the game
	 */
	public static String getGameName(int index){
		// index is a position in the list, not a game id.
		return games.get(index).name;
	}

	public static String getCustomGameName(int index){
		return customGames.get(index).name;
	}

	public static int getCustomGameId(int index){
		return customGames.get(index).id;
	}

	/**
	 * Returns the integer id of the game
	 * @param index - index of the game in the arraylist
	 * @return - integer id of the game
	 */
	public static int getGameId(int index){
		return games.get(index).id;
	}

	static{
		// create the games and add them to the list
		games.add(new Game("Powerball",1,1,59,5,false,false,true,"Powerball",35,1));
		// The order of these adds sets the indexes that getGameName and getGameId use.
		games.add(new Game("New York Lottery",1,2,59,6,false,true,false,"",0,0));
		games.add(new Game("Mega Millions",1,3,75,5,false,false,true,"Mega Ball",15,1));
		games.add(new Game("Cash 4 Life",1,4,60,5,false,false,true,"Cash Ball",4,1));

	}
}

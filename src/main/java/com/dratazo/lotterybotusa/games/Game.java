/*
 * Describes one lottery game as public fields that other code reads directly. These are the size
 * of the main pool, how many numbers are drawn from it, and whether that amount can be chosen.
 * They also cover an optional bonus ball or a second set with its own name, pool and count.
 */
package com.dratazo.lotterybotusa.games;

/**
 * The rules of one game: its main draw, and either a second set (drawn from its own pool) or a
 * bonus ball drawn from the main pool.
 */
public class Game {

	public String name;
	public int id;
	public int set1MaxNumber;
	public int set1Count;
	public boolean selectableAmount;
	public boolean hasBonus;
	public boolean hasSet2;
	public String set2Name;
	public int set2MaxNumber;
	public int set2Count;

	/**
	 * type is 1 for every game and is not kept, since nothing reads it.
	 */
	public Game(String name, int type, int id, int set1MaxNumber, int set1Count, boolean selectableAmount,
			boolean hasBonus, boolean hasSet2, String set2Name, int set2MaxNumber, int set2Count){
		this.name = name;
		this.id = id;
		this.set1MaxNumber = set1MaxNumber;
		this.set1Count = set1Count;
		this.selectableAmount = selectableAmount;
		this.hasBonus = hasBonus;
		this.hasSet2 = hasSet2;
		this.set2Name = set2Name;
		this.set2MaxNumber = set2MaxNumber;
		this.set2Count = set2Count;
	}
}

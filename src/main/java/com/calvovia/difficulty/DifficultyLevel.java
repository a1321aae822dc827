package com.calvovia.difficulty;

/**
 * Personal difficulty levels, lowest first. ConfigManager walks them in declaration order, and the
 * environment effects compare their ranks.
 */
public enum DifficultyLevel {
    BEGINNER(0),
    EXPERIENCED(1),
    ADVANCED(2);

    private final int rank;

    DifficultyLevel(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}

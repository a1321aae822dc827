/*
 * Mutable per-player record of score, level, manual lock, defeated boss names and last
 * recalculation time. The constructor starts every player at score 0 and level BEGINNER, unlocked.
 */
package com.calvovia.difficulty;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Holds all tracked difficulty state for a single player.
 */
public class PlayerDifficultyData {

    private final UUID uuid;
    private double score;
    private DifficultyLevel level;
    private boolean manuallyLocked;
    /**
     * A set, so repeated kills of the same boss type count once toward the boss term.
     */
    private final Set<String> bossesDefeated = new HashSet<>();
    /**
     * Stays 0 until the first recalculation stores a timestamp in milliseconds.
     */
    private long lastRecalculated;

    public PlayerDifficultyData(UUID uuid) {
        this.uuid = uuid;
        this.score = 0.0;
        this.level = DifficultyLevel.BEGINNER;
        this.manuallyLocked = false;
        this.lastRecalculated = 0L;
    }

    public UUID getUuid() { return uuid; }

    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }

    public DifficultyLevel getLevel() { return level; }
    public void setLevel(DifficultyLevel level) { this.level = level; }

    public boolean isManuallyLocked() { return manuallyLocked; }
    public void setManuallyLocked(boolean manuallyLocked) { this.manuallyLocked = manuallyLocked; }

    /**
     * Returns the live set, and callers add boss names to it directly.
     */
    public Set<String> getBossesDefeated() { return bossesDefeated; }

    public long getLastRecalculated() { return lastRecalculated; }
    public void setLastRecalculated(long lastRecalculated) { this.lastRecalculated = lastRecalculated; }
}

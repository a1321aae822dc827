// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/** A player; messages, sounds and effects sent to them are printed. Ops hold every permission. */
public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private final Set<Advancement> advancements = new HashSet<>();
    private int level;
    private boolean op;

    /** The UUID comes from the name, as on an offline-mode server, so a rejoin is the same player. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                new PlayerInventory());
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return (PlayerInventory) getEquipment();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    public void incrementStatistic(Statistic statistic, int amount) {
        statistics.merge(statistic, amount, Integer::sum);
    }

    public AdvancementProgress getAdvancementProgress(Advancement advancement) {
        return new AdvancementProgress(advancement, advancements);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Only the op flag decides, whatever the permission, unlike Bukkit, where a permission whose
     * default is true also holds for non-ops.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /**
     * The location, volume and pitch are ignored, and the sound is only printed, not played.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[sound to " + name + "] " + sound);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        System.out.println("[effect to " + name + "] " + effect);
        return super.addPotionEffect(effect);
    }
}

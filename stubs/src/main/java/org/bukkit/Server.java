// Stand-in for a Minecraft server and Bukkit's Server: loads a plug-in, keeps one world, the
// players, the tick clock and the events; a plain replacement, no game is simulated.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.advancement.Advancement;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File directory;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Advancement> advancements = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    /** Everyone who has joined since the start, so that a rejoin finds the same player. */
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** A server whose plug-ins keep their data under directory/plugins. */
    public Server(File directory) {
        this.directory = directory;
        for (String key : List.of("story/mine_stone", "story/smelt_iron", "story/enter_the_nether", "end/kill_dragon")) {
            advancements.put(key, new Advancement(key));
        }
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml through the loader, creates the main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(directory, "plugins/" + name));
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                .forEach((command, entry) -> commands.put(command, new PluginCommand(command, String.valueOf(entry.get("usage")))));
        getLogger().info("Enabling " + name + " v" + description.get("version"));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Disables every plug-in. */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** One tick: each online player plays one more tick, then the due tasks run. */
    public void tick() {
        online.forEach(player -> player.incrementStatistic(Statistic.PLAY_ONE_MINUTE, 1));
        scheduler.tick();
    }

    public Player join(String name) {
        if (getPlayerExact(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        Player player = players.computeIfAbsent(name, newName -> new Player(newName, world.getSpawnLocation()));
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /**
     * Names match case-sensitively here, whereas Bukkit's getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name) {
        return online.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public List<World> getWorlds() {
        return List.of(world);
    }

    /**
     * Takes a plain key string, unlike Bukkit, which takes a NamespacedKey, and only the four keys
     * put in the constructor exist.
     */
    public Advancement getAdvancement(String key) {
        return advancements.get(key);
    }

    public Iterator<Advancement> advancementIterator() {
        return advancements.values().iterator();
    }

    /**
     * No aliases from plugin.yml are registered, so only the command's own name finds it, unlike
     * Bukkit, which also accepts an alias.
     */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }
}

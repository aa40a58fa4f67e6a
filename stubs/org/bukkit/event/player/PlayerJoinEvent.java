// Stand-in for the server API.
package org.bukkit.event.player;

/**
 * Bukkit's version extends PlayerEvent, not PlayerLoginEvent.
 */
public class PlayerJoinEvent extends PlayerLoginEvent {
    public String joinMessage = "\u00a7e" + player.getName() + " joined the game";
    public PlayerJoinEvent(Player player) { super(player); }
    public Player getPlayer() { return player; }
    public void setJoinMessage(String message) { joinMessage = message; }
}

// Stand-in for the server API.
package org.bukkit.event.player;

public class PlayerLoginEvent {
    public record Player(String getName, java.net.InetSocketAddress getAddress) {}
    final Player player;
    public PlayerLoginEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}

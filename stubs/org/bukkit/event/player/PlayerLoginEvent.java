// Stand-in for the server API.
package org.bukkit.event.player;

public class PlayerLoginEvent {
    public record Player(String getName, java.net.InetSocketAddress getAddress) { public boolean isOnline() { return this == org.bukkit.Bukkit.online; } }
    final Player player;
    public PlayerLoginEvent(Player player) { this.player = player; }
    /**
     * New Player, null address; Bukkit returns the same.
     */
    public Player getPlayer() { return new Player(player.getName(), null); }
    public java.net.InetAddress getAddress() { return player.getAddress().getAddress(); }
}

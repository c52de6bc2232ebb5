// Stand-in for Paper's server API: a place; this server has no worlds to place it in.
package org.bukkit;

public class Location {
}

// Stand-in for Paper's server API.
package org.bukkit;

public enum Material { BARRIER, EMERALD, PAPER }

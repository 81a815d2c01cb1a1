/*
 * Base type whose execute acts on a message's string key-value data.
 */
package com.galrito.musicplayerandhdvideoplayer.commmmands;

import java.util.Map;

public abstract class FCMCommand {


  public abstract void execute(Map<String, String> data);
}

/* Quick-settings tile that shows whether the screen is being shared. */
package com.yamama.wasl_remote;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * Shows the sharing state on a quick-settings tile. Each time the tile starts listening, it reads
 * WaslProjectionService.running and sets the tile active or inactive, and it does nothing when no
 * tile is bound.
 */
public class WaslShareTile extends TileService {
    @Override
    public void onStartListening() {
        super.onStartListening();
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        tile.setState(WaslProjectionService.running ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }
}

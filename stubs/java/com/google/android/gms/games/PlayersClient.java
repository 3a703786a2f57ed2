package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' players client: the signed-in local player. */
public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        GamesService service = GamesService.current;
        return service.answer(service.localPlayer);
    }
}

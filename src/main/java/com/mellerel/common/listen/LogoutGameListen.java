package com.mellerel.common.listen;

/** The player's answer to the exit check: confirm exits the game, cancel stays. */
public interface LogoutGameListen {
    /**
     * The game hands this to DoHandle.logout_game.
     */
    void cancel();

    void confirm();
}

package com.calririo.beautylive.presentation.ui.chatting.utils;

/**
 * EventBus events of the main screen.
 */
public class Event {

    /**
     * The main screen is closing.
     */
    public static class FinishEvent {
    }

    /**
     * The user centre tab was opened.
     */
    public static class orderRedEvent {
    }
}

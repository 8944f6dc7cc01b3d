/*
 * Stand-in for the maker's screen-cut library (com.brabevel.yyscreencutlibrary): the event that asks the app to
 * show its main screen. MyApp subscribes to it with EventBus; it carries nothing.
 */
package com.brabevel.yyscreencutlibrary;

public class ShowMainActivity {
}

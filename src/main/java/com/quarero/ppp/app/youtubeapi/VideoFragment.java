/*
 * Declares an empty class with no fields or methods.
 */
package com.quarero.ppp.app.youtubeapi;

public class VideoFragment {

}

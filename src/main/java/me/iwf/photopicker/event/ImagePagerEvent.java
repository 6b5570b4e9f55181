/*
 * Declares an empty class whose instances carry no fields, data or behavior.
 */
package me.iwf.photopicker.event;

@SuppressWarnings("unused")
public class ImagePagerEvent {

}

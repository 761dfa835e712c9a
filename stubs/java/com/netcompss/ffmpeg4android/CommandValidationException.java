// Stand-in for ffmpeg4android's CommandValidationException: the command was refused before it ran.
package com.netcompss.ffmpeg4android;

public class CommandValidationException extends Exception {
    public CommandValidationException(String message) {
        super(message);
    }
}

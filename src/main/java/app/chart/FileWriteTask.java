/*
 * When run, it writes the string's bytes to the given output stream. A null string writes nothing.
 * An IOException is printed and swallowed, so a failed write goes unreported to the caller. This
 * task never flushes or closes the stream.
 */
package app.chart;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriteTask implements Runnable {

    public String text;
    public FileOutputStream stream;

    public FileWriteTask(FileOutputStream stream, String text){
        this.text = text;
        this.stream = stream;
    }

    @Override
    public void run() {
        try{
            if(text != null) {
                if(text.getBytes() != null) {
                    // getBytes uses the platform default charset.
                    stream.write(text.getBytes());
                }
            }
        } catch (IOException e){
            e.printStackTrace();
        }

    }
}

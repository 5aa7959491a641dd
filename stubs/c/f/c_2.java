// Stand-in for opencsv's CSVReader (shrunk name c.f.c_2): hands on to com.opencsv.
package c.f;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvValidationException;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

public class c_2 implements Closeable {
    private final CSVReader reader;

    public c_2(Reader reader) {
        this.reader = new CSVReader(reader);
    }

    /** The next line's fields, or null at the end of the file. */
    public String[] j() throws IOException {
        try {
            return reader.readNext();
        } catch (CsvValidationException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}

package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes a compound tag as a stream: a type byte, an empty name and the payload, either
 * plain or gzip-compressed.
 */
public class RecipeIo {
    public static CompoundTag readCompressed(InputStream input) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)));

        try {
            return read(data, ByteBudget.UNLIMITED);
        } finally {
            data.close();
        }
    }

    public static void writeCompressed(CompoundTag tag, OutputStream output) throws IOException {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)));

        try {
            writeTo(tag, (DataOutput) data);
        } finally {
            data.close();
        }
    }

    /**
     * Writes to a temporary file beside the target first, so a failed write leaves the old file
     * in place.
     */
    public static void saveSafely(CompoundTag tag, File file) throws IOException {
        File temp = new File(file.getAbsolutePath() + StringTable5.strings[978]);

        if (temp.exists()) {
            temp.delete();
        }

        write(tag, temp);

        if (file.exists()) {
            file.delete();
        }

        if (file.exists()) {
            throw new IOException(StringTable5.strings[979] + file);
        } else {
            if (!temp.renameTo(file)) {
                throw new IOException("Could not rename " + temp + " to " + file);
            }
        }
    }

    public static void write(CompoundTag tag, File file) throws IOException {
        DataOutputStream data = new DataOutputStream(new FileOutputStream(file));

        try {
            writeTo(tag, (DataOutput) data);
        } finally {
            data.close();
        }
    }

    /**
     * Returns null when the file does not exist.
     */
    public static CompoundTag load(File file) throws IOException {
        if (!file.exists()) {
            return null;
        } else {
            DataInputStream data = new DataInputStream(new FileInputStream(file));

            try {
                return read(data, ByteBudget.UNLIMITED);
            } finally {
                data.close();
            }
        }
    }

    public static CompoundTag readDefault(DataInput input) throws IOException {
        return read(input, ByteBudget.UNLIMITED);
    }

    public static CompoundTag read(DataInput input, ByteBudget budget) throws IOException {
        byte type = input.readByte();

        if (type != 10) {
            throw new IOException(StringTable5.strings[980]);
        } else {
            input.readUTF();
            Tag tag = Tag.create(type);
            tag.read(input, 0, budget);
            return (CompoundTag) tag;
        }
    }

    public static void writeTo(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getType());
        output.writeUTF("");
        tag.write(output);
    }
}

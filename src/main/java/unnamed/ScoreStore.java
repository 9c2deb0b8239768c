package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Name/value entries in the host's record store, so every instance sees the same data. Record 1
 * holds the sound flag ("sound", "1" or "0"), record 2 the high score ("pk").
 */
public class ScoreStore {

    /** A stored entry; score is its value read as a number. */
    public static class Record {
        public int score;
    }

    private RecordStore store;

    /**
     * A fresh store gets both records at once: sound on and a high score of 0.
     */
    public ScoreStore() {
        try {
            // Creates the store if it does not exist yet.
            store = RecordStore.openRecordStore("scores", true);
            // Record ids start at 1, so the sound flag gets id 1 and the high score id 2.
            if (store.getNumRecords() == 0) {
                byte[] sound = pack("sound", "1");
                store.addRecord(sound, 0, sound.length);
                byte[] score = pack("pk", "0");
                store.addRecord(score, 0, score.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveRecord(String name, String value, int id) {
        try {
            byte[] data = pack(name, value);
            store.setRecord(id, data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Record getRecord(int id) {
        Record record = new Record();
        try {
            // The name is skipped. On a missing id or a non-numeric value, score stays 0.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
            in.readUTF();
            record.score = Integer.parseInt(in.readUTF());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Two writeUTF strings, each with a two-byte length, so each must encode to at most 65535
     * bytes.
     */
    private static byte[] pack(String name, String value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        out.writeUTF(value);
        return bytes.toByteArray();
    }
}

/*
 * Room entity for one voice translation exchange. Room reads and writes the five stored columns
 * through the public fields and the six-argument constructor. The three @Ignore flags live only in
 * memory, with getters and setters for the list's playback code.
 */
package com.raltevo.simple.database.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One voice-translation exchange, a row of voice_trans_table. playing, downing and pendPlay are
 * playback state of the list item only and are not stored.
 */
@Entity(tableName = "voice_trans_table")
public class VoiceTransBean {
    /**
     * An id of 0 on insert lets Room generate the next one; VoiceTransDao orders by this id to
     * keep the conversation in order.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "src_code")
    public String srcCode;

    @ColumnInfo(name = "dst_code")
    public String dstCode;

    @ColumnInfo(name = "src_content")
    public String srcContent;

    @ColumnInfo(name = "dst_content")
    public String dstContent;

    /** True when the left (source-side) speaker said it. */
    @ColumnInfo(name = "is_left")
    public boolean isLeft;

    /**
     * Not stored, so every bean read back from the database starts with playing, downing and
     * pendPlay all false.
     */
    @Ignore
    public boolean playing;

    @Ignore
    public boolean downing;

    @Ignore
    public boolean pendPlay;

    /**
     * Room calls this constructor when it reads rows, matching its parameters to columns by field
     * name.
     */
    public VoiceTransBean(long id, String srcCode, String dstCode, String srcContent, String dstContent, boolean isLeft) {
        this.id = id;
        this.srcCode = srcCode;
        this.dstCode = dstCode;
        this.srcContent = srcContent;
        this.dstContent = dstContent;
        this.isLeft = isLeft;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isDowning() {
        return downing;
    }

    public void setDowning(boolean downing) {
        this.downing = downing;
    }

    public boolean isPendPlay() {
        return pendPlay;
    }

    public void setPendPlay(boolean pendPlay) {
        this.pendPlay = pendPlay;
    }

    @Override
    public String toString() {
        return "VoiceTransBean{id=" + id + ", srcCode='" + srcCode + "', dstCode='" + dstCode
                + "', srcContent='" + srcContent + "', dstContent='" + dstContent + "', isLeft=" + isLeft + "}";
    }
}

package com.raltevo.simple.database.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One translated document, a row of document_trans_history_table: the languages, the preview
 * URLs of the original and the translation, the download URL of the translated file, the file
 * name shown (filename) and the server's file name (dst_filename). timestamp is set when the
 * record is made.
 */
@Entity(tableName = "document_trans_history_table")
public class DocumentTransHistoryBean {
    @ColumnInfo(name = "src_code")
    public String srcCode;

    @ColumnInfo(name = "dst_code")
    public String dstCode;

    @ColumnInfo(name = "src_content")
    public String srcContent;

    @ColumnInfo(name = "dst_content")
    public String dstContent;

    @ColumnInfo(name = "dst_download_url")
    public String dstDownloadUrl;

    @ColumnInfo(name = "filename")
    public String filename;

    @ColumnInfo(name = "dst_filename")
    public String dst_filename;

    /**
     * 0 until inserted. The insert turns 0 into NULL, so SQLite picks the id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    public DocumentTransHistoryBean(String srcCode, String dstCode, String srcContent, String dstContent,
            String dstDownloadUrl, String filename, String dst_filename) {
        this.srcCode = srcCode;
        this.dstCode = dstCode;
        this.srcContent = srcContent;
        this.dstContent = dstContent;
        this.dstDownloadUrl = dstDownloadUrl;
        this.filename = filename;
        this.dst_filename = dst_filename;
        // Room also builds rows it reads back through this constructor, and then overwrites
        // timestamp with the stored value.
        this.timestamp = System.currentTimeMillis();
    }
}

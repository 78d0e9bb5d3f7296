/*
 * A named log record whose timestamp and message can be set after it is built.
 */
package com.raltevo.simple;

public class LogEntry {
   public long timestamp;
   public String message;
   public String name;


   public LogEntry(String name) {
      this.name = name;
   }
}

package com.raltevo.simple

import java.io.EOFException

/**
 * Compares bytesLimit - bytesOffset bytes starting at segmentPos, moving to the next segment when
 * one runs out. The caller must make sure enough bytes exist, since next!! throws at the end of
 * the chain.
 */
internal fun segmentMatches(
  segment: Segment,
  segmentPos: Int,
  bytes: ByteArray,
  bytesOffset: Int,
  bytesLimit: Int,
): Boolean {
  var nextSegment = segment
  var nextSegmentPos = segmentPos
  var nextBytesOffset = bytesOffset
  var nextSegmentLimit = nextSegment.limit
  var nextSegmentData = nextSegment.data

  while (nextBytesOffset < bytesLimit) {
    if (nextSegmentPos == nextSegmentLimit) {
      nextSegment = nextSegment.next!!
      nextSegmentPos = nextSegment.pos
      nextSegmentLimit = nextSegment.limit
      nextSegmentData = nextSegment.data
    }

    // Returns false at the first byte that differs.
    if (nextSegmentData[nextSegmentPos] != bytes[nextBytesOffset]) return false

    nextSegmentPos++
    nextBytesOffset++
  }

  return true
}

/**
 * The index of each ASCII character is its hex value, so HEX_DIGITS[10] is 'a'.
 */
val HEX_DIGITS = "0123456789abcdef".toByteArray()

@Throws(EOFException::class)
internal fun Buffer.readUtf8Line(newline: Long): String {
  return when {
    // newline is the index of '\n'. A '\r' just before it is dropped too, so "ab\r\n" gives "ab"
    // and consumes 4 bytes.
    newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readUtf8(newline - 1L)
      skip(2L)
      result
    }

    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readUtf8(newline)
      skip(1L)
      result
    }
  }
}

/**
 * Walks the options trie over the buffered bytes and returns the index of the matched option,
 * -1 when nothing matches, or -2 when [selectTruncated] is set and the buffer ran out first.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
  // An empty buffer matches nothing, or counts as truncated.
  val firstSegment = head ?: return if (selectTruncated) -2 else -1

  var currentSegment: Segment? = firstSegment
  var data = firstSegment.data
  var pos = firstSegment.pos
  var limit = firstSegment.limit

  val trie = options.trie
  var triePos = 0
  var prefixIndex = -1

  walk@ while (true) {
    // Each trie node starts with an entry count and the index of a prefix that ends here, where -1
    // means none.
    val entryCount = trie[triePos++]
    val entryPrefixIndex = trie[triePos++]
    if (entryPrefixIndex != -1) {
      prefixIndex = entryPrefixIndex
    }
    if (currentSegment == null) {
      break
    }

    var nextStep = 0
    if (entryCount < 0) {
      // A negative count is a run of bytes that must all match in sequence.
      val runEnd = triePos - entryCount
      while (true) {
        val value = data[pos++].toInt() and 0xff
        if (value != trie[triePos++]) return prefixIndex
        val runDone = triePos == runEnd

        // The segments form a ring; wrapping back to the head means the buffer is used up.
        if (pos == limit) {
          currentSegment = currentSegment!!.next!!
          pos = currentSegment.pos
          data = currentSegment.data
          limit = currentSegment.limit
          if (currentSegment === firstSegment) {
            // Running out partway through a run means truncated input, not a mismatch.
            if (!runDone) break@walk
            currentSegment = null
          }
        }

        if (runDone) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // A positive count lists candidate bytes, followed by the step for each candidate.
      val value = data[pos++].toInt() and 0xff
      val choicesEnd = triePos + entryCount
      while (true) {
        if (triePos == choicesEnd) return prefixIndex

        if (value == trie[triePos]) {
          nextStep = trie[triePos + entryCount]
          if (pos == limit) {
            currentSegment = currentSegment!!.next!!
            pos = currentSegment.pos
            data = currentSegment.data
            limit = currentSegment.limit
            if (currentSegment === firstSegment) {
              currentSegment = null
            }
          }
          break
        }
        triePos++
      }
    }

    // A step of 0 or more is the index of the final option; a negative step points to the next
    // trie node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // Reached only when the buffer ran out; the longest prefix matched so far is returned unless
  // truncation was requested.
  if (selectTruncated) return -2
  return prefixIndex
}

package com.raltevo.simple

import okio.Buffer

/**
 * Returns true if the range within this byte array is equal to the range within `other`.
 */
internal fun ByteArray.rangeEquals(
  offset: Int,
  other: ByteArray,
  otherOffset: Int,
  byteCount: Int
): Boolean {
  // No bounds check here; indices outside either array throw.
  for (i in 0 until byteCount) {
    if (this[i + offset] != other[i + otherOffset]) return false
  }
  return true
}

/**
 * Helper function to ensure all reads and writes lie within the buffer's bounds.
 */
internal fun checkOffsetAndCount(
  size: Long,
  offset: Long,
  byteCount: Long
) {
  // Rejects a negative offset or count (the OR of both is negative if either is) and any range
  // running past size, written as a subtraction to avoid overflow.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

/**
 * Returns this byte as a hex string like "a8" for 0xa8.
 */
internal fun Byte.toHexString(): String {
  val result = CharArray(2)
  // Upper nibble first: 0xa8 gives index 10 then 8.
  result[0] = HEX_DIGIT_CHARS[(this.toInt() shr 4 and 0xf)]
  result[1] = HEX_DIGIT_CHARS[(this.toInt() and 0xf)]
  return String(result)
}

@JvmField
val emptyByteString = Buffer.UnsafeCursor()

/** The hex digit for each value 0..15, as toHexString writes it. */
internal val HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray()

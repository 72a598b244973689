/*
 * Wraps one message being encoded, with a read position and an output buffer. The constructor
 * turns the input into ISO-8859-1 characters. Encoding steps then read characters up to the
 * trailing boundary, append output, and widen symbolInfo as the output grows.
 */
package encoder.core;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
  public int position;
  public SymbolInfoBase symbolInfo;
  public SymbolShape shape;
  public int trailing;
  public final String message;
  public final StringBuilder buffer;
  public int encodingState;

  public EncoderContext(String message) {
    // Characters that ISO-8859-1 cannot represent come out as '?'
    byte[] bytes = message.getBytes(StandardCharsets.ISO_8859_1);
    StringBuilder builder = new StringBuilder(bytes.length);
    byte[] source = bytes;
    int length = bytes.length;

    for (int i = 0; i < length; ++i) {
      byte value = source[i];
      char ch = (char) (value & 255);
      // A '?' that was not in the input means the charset replaced a character, so encoding stops
      // here; for example '€' fails, while 'é' passes through as char 233.
      if (ch == '?' && message.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      builder.append(ch);
    }
    this.message = builder.toString();
    this.shape = SymbolShape.FORCE_NONE;
    this.buffer = new StringBuilder(message.length());
    // -1 is the starting state, separate from the 0 that encoding steps set.
    this.encodingState = -1;
  }

  public final char currentChar() {
    return message.charAt(position);
  }

  public final boolean hasMoreChars() {
    // The last trailing characters are never offered to the encoder.
    return position < message.length() - trailing;
  }

  /**
   * The symbol is only ever replaced by a larger one: with capacity 10, length 8 keeps it, while
   * length 12 triggers a new lookup using the current shape.
   */
  public final void updateSymbolInfo(int length) {
    SymbolInfoBase current = symbolInfo;
    if (current == null || length > current.capacity) {
      symbolInfo = SymbolInfoBase.lookup(length, shape);
    }
  }

  public final void appendChar(char value) {
    buffer.append(value);
  }
}

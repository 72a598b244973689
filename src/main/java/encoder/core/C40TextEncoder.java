package encoder.core;

import app.misc.ThemeSyncHelper;
import prefs.PrefsUtil;

public final class C40TextEncoder extends ThemeSyncHelper {
  public final int mode;

  public C40TextEncoder(int mode) {
    super(13);
    this.mode = mode;
  }

  @Override
  public void encode(EncoderContext context) {
    switch(this.mode) {
      case 1:
        StringBuilder triplets = new StringBuilder();

        while(context.hasMoreChars()) {
          char ch = context.currentChar();
          ++context.position;
          this.encodeCharToBuilder(ch, triplets);
          if (triplets.length() % 3 == 0) {
            ThemeSyncHelper.encodeTriplet(context, triplets);
            if (PrefsUtil.matchLength(context.position, 3, context.message) != 3) {
              context.encodingState = 0;
              break;
            }
          }
        }

        this.finishEncoding(context, triplets);
        return;
      default:
        super.encode(context);
    }
  }

  @Override
  public final int encodeCharToBuilder(char c, StringBuilder value) {
    short written;
    switch(this.mode) {
      case 0:
        char ch = c;
        StringBuilder out = value;
        if (c == ' ') {
          written = 1;
          out.append('\u0003');
        } else if (ch >= '0' && ch <= '9') {
          written = 1;
          out.append((char)(ch - 44));
        } else if (ch >= 'a' && ch <= 'z') {
          written = 1;
          out.append((char)(ch - 83));
        } else {
          int code = ch;
          if (ch < ' ') {
            out.append('\u0000');
            code = ch;
            out.append((char)code);
            written = 2;
          } else if (code >= '!' && code <= '/') {
            written = 2;
            out.append('\u0001');
            out.append((char)(code - 33));
          } else if (code >= ':' && code <= '@') {
            written = 2;
            out.append('\u0001');
            out.append((char)(code - 43));
          } else if (code >= '[' && code <= '_') {
            written = 2;
            out.append('\u0001');
            out.append((char)(code - 69));
          } else if (code == '`') {
            written = 2;
            out.append('\u0002');
            out.append((char)(code - 96));
          } else if (code >= 'A' && code <= 'Z') {
            written = 2;
            out.append('\u0002');
            out.append((char)(code - 64));
          } else if (code >= '{' && code <= '\u007f') {
            written = 2;
            out.append('\u0002');
            out.append((char)(code - 96));
          } else {
            // Upper shift, then encode the character without its high bit
            out.append("\u0001\u001e");
            written = (short)(2 + this.encodeCharToBuilder((char)(code - 128), out));
          }
        }

        return written;
      default:
        char current = c;
        if (c != '\r') {
          appended: {
            if (current != ' ') {
              if (current == '*') {
                value.append('\u0001');
                break appended;
              }

              if (current == '>') {
                value.append('\u0002');
                break appended;
              }

              if (current >= '0' && current <= '9') {
                value.append((char)(current - 44));
                break appended;
              }

              if (current >= 'A' && current <= 'Z') {
                value.append((char)(current - 51));
                break appended;
              }

              PrefsUtil.checkCharacter(current);
              throw null;
            }

            value.append('\u0003');
            break appended;
          }
        } else {
          value.append('\u0000');
        }

        return 1;
    }
  }

  @Override
  public final int getEncodingVersion() {
    switch(this.mode) {
      case 0:
        return 2;
      default:
        return 3;
    }
  }

  @Override
  public void finishEncoding(EncoderContext context, StringBuilder buffer) {
    switch(this.mode) {
      case 1:
        StringBuilder encoded = context.buffer;
        context.updateSymbolInfo(encoded.length());
        int available = context.symbolInfo.capacity - encoded.length();
        int count = buffer.length();
        context.position = context.position - count;
        String message = context.message;
        if (message.length() - context.trailing - context.position > 1 || available > 1 || message.length() - context.trailing - context.position != available) {
          context.appendChar('\u00fe');
        }

        if (context.encodingState < 0) {
          context.encodingState = 0;
        }

        return;
      default:
        super.finishEncoding(context, buffer);
    }
  }
}

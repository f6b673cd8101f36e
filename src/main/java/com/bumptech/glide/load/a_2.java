/*
 * Asks each ImageHeaderParser, in list order, for an image's orientation or type and returns the
 * first real answer, or -1 or ImageType.UNKNOWN when no parser gives one. Each public method binds
 * its source (an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder) into a g_2 or h_2
 * callback. The private loops d and h then call that callback once per parser. Every callback runs
 * its clean-up step in a finally block, so the step follows each parser whether it returns or
 * throws.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import u0.d0_2;

import p0.b_2;

public abstract class a_2 {

  /**
   * A null stream yields -1 without asking any parser. A stream without mark support is wrapped in
   * d0_2 before mark is set, because each parser's read is undone by a reset to that mark.
   */
  public static int b(
      List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new d0_2(is, byteArrayPool);
    }

    // Parsers may read up to 5 MB before the stream is reset.
    is.mark(5242880);
    final InputStream markedIs = is;

    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(markedIs, byteArrayPool);
        } finally {
          // Reset sits in finally so the stream is back at the mark before the next parser reads
          // it. Under the InputStream contract, reset may throw if a parser read past the mark
          // limit.
          markedIs.reset();
        }
      }
    });
  }

  public static int c(List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer, final b_2 byteArrayPool) throws IOException {
    if (byteBuffer == null) {
      return -1;
    }

    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(byteBuffer, byteArrayPool);
        } finally {
          f1.a_2.d(byteBuffer);
        }
      }
    });
  }

  /**
   * Each parser gets its own d0_2 wrapper over a new FileInputStream on the descriptor returned by
   * rewindAndGet.
   */
  public static int a(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
      throws IOException {
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        d0_2 is = null;
        try {
          is = new d0_2(new FileInputStream(
              rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          if (is != null) {
            // e() runs only when the wrapper was built, so a failure while opening never reaches a
            // null wrapper; rewindAndGet is then called again whether the parser returned or
            // threw.
            is.e();
          }
          rewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Returns the first orientation other than -1. For parsers [P1, P2] where P1 gives -1 and P2
   * gives 6, the result is 6 and any later parsers are skipped. An empty list gives -1, and an
   * IOException from a callback stops the loop and propagates.
   */
  private static int d(
      List<ImageHeaderParser> parsers, g_2 orientationReader) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = orientationReader.a(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Same flow as b, but for the image type: a null stream gives UNKNOWN, otherwise the stream is
   * wrapped if needed and marked before any parser reads it.
   */
  public static ImageType f(List<ImageHeaderParser> parsers, InputStream is,
      final b_2 byteArrayPool) throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new d0_2(is, byteArrayPool);
    }

    // Parsers may read up to 5 MB before the stream is reset.
    is.mark(5242880);
    final InputStream markedIs = is;

    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(markedIs);
        } finally {
          markedIs.reset();
        }
      }
    });
  }

  public static ImageType g(
      List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }

    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(byteBuffer);
        } finally {
          f1.a_2.d(byteBuffer);
        }
      }
    });
  }

  public static ImageType e(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
      throws IOException {
    return h(parsers, new h_2() {
      @Override
      public ImageType a(ImageHeaderParser parser) throws IOException {
        d0_2 is = null;
        try {
          is = new d0_2(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
              byteArrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            is.e();
          }
          rewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Same first-answer loop as d, with UNKNOWN as the no-answer value, so an empty list returns
   * UNKNOWN.
   */
  private static ImageType h(List<ImageHeaderParser> parsers, h_2 typeReader)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type = typeReader.a(parser);
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Binds one source so the loop in d does not depend on the kind of source.
   */
  private interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  private interface h_2 {
    ImageType a(ImageHeaderParser parser) throws IOException;
  }
}

/*
 * Decodes an in-memory GIF one frame at a time into full-canvas Android bitmaps, and offers static
 * helpers that sniff a file's image type and GIF screen size. A caller builds it with the bytes
 * and calls ready() once to parse the header and global color table. It then calls addFrame
 * repeatedly until it returns true, at the trailer or on an error, and finally calls finish().
 * Each call reads one block: image blocks are LZW-decoded into indexPixels, and buildFrameBitmap
 * draws them over the previous canvas according to the earlier frame's disposal. Graphic-control
 * settings apply to the next image and are cleared by saveState afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import com.tencent.mm.sdk.platformtools.BitmapUtil;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class GifDecoder
{
    /**
     * Index into the global color table taken from the logical screen descriptor; readHeader turns
     * it into bgColor.
     */
    private int bgIndex;
    private int bgColor;

    /**
     * Logical screen size; every composed canvas is width*height pixels, and SavedFrame copies
     * these values.
     */
    public int width;
    public int height;

    private boolean localColorTableFlag;
    private boolean globalColorTableFlag;

    private int[] globalColorTable = null;
    private int[] localColorTable = null;
    /**
     * Table used by the current image: the local table if the image has one, otherwise the shared
     * global table.
     */
    private int[] activeColorTable;

    private int localColorTableSize;
    private int globalColorTableSize;

    private int frameWidth;
    private int frameHeight;
    private int frameTop;
    private int frameLeft;
    private boolean interlace;
    private byte[] indexPixels;
    /**
     * Holds one data sub-block; 256 bytes fits the largest length a single length byte can
     * announce (255).
     */
    private byte block[];
    private int blockSize = 0;
    /**
     * Disposal method from the latest graphic control extension; saveState moves it to
     * savedDispose and resets it to 0.
     */
    private int dispose = 0;
    private int savedDispose = 0;
    private int savedBgColor;
    private boolean transparency = false;
    private int delay = 0;
    private int transIndex;
    /**
     * 0 while parsing is fine; every failure sets -1 and is never cleared after init.
     */
    private int status;
    private InputStream input;
    private Vector<GifFrame> bitmapFrames;
    private byte[] gifData = null;
    /**
     * LZW dictionary: entry n is the string for prefix[n] followed by byte suffix[n]; 4096 entries
     * cover 12-bit codes.
     */
    private short[] prefix;
    private byte[] suffix;
    /**
     * Decoded strings are pushed here in reverse and popped one pixel at a time.
     */
    private byte[] pixelStack;
    /**
     * Composed canvases kept so that disposal methods 2 and 3 can start from an earlier frame.
     */
    private Vector<SavedFrame> savedFrames;
    private int savedTop = 0;
    private int savedLeft = 0;
    private int savedWidth = 0;
    private int savedHeight = 0;

    public static class GifFrame
    {
        public Bitmap bm;
        public int duration;

        public GifFrame()
        {
            bm = null;
            duration = 0;
        }

        public void set(Bitmap bitmap1, int delay)
        {
            bm = bitmap1;
            duration = delay;
        }
    }

    class SavedFrame
    {

        public int height;
        public int width;
        public int[] pixels;

        /**
         * Copies the whole canvas of a decoded frame; it is built with the decoder's width and
         * height, so pixels matches the canvas size.
         */
        public SavedFrame(Bitmap bitmap, int bitmapWidth, int bitmapHeight)
        {
            super();
            if (bitmap != null)
            {
                width = GifDecoder.this.width;
                height = GifDecoder.this.height;
                pixels = new int[bitmapWidth * bitmapHeight];
                bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            }
        }
    }


    public GifDecoder(byte[] gifData)
    {
        block = new byte[256];
        this.gifData = gifData;
    }

    /**
     * Parses from the start of the stored bytes; the array reference is dropped, so this works
     * only once per instance.
     */
    public boolean ready()
    {
        input = new ByteArrayInputStream(gifData);
        gifData = null;
        bitmapFrames = null;
        savedFrames = new Vector();
        init();
        readHeader();
        return !hasError();
    }

    /**
     * Decodes the next block into frame and records the resulting canvas. Only the last two saved
     * canvases keep pixels, since disposal 3 reaches back at most to the second-to-last one; older
     * ones have their arrays released. Returns true at the trailer or on an error, which ends the
     * caller's loop.
     */
    public boolean addFrame(GifFrame frame)
    {
        boolean flag = decodeNext(frame);
        if (frame != null && frame.bm != null)
            savedFrames.add(new SavedFrame(frame.bm, width, height));
        if (savedFrames != null && savedFrames.size() > 2)
        {
            int i = savedFrames.size();
            for (int j = 0; j < i - 2; j++)
                savedFrames.elementAt(j).pixels = null;
        }
        return flag;
    }

    /**
     * Closes the stream and drops the saved canvases; call it after the last addFrame.
     */
    public void finish()
    {
        try
        {
            input.close();
            if (savedFrames != null)
                savedFrames.clear();
            savedFrames = null;
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private boolean hasError()
    {
        return status != 0;
    }

    private void init()
    {
        status = 0;
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Reads the six-byte signature and version and checks only the "GIF" prefix; then reads the
     * screen descriptor and, if flagged, the global table that sets bgColor.
     */
    private void readHeader()
    {
        String s = "";
        for (int i = 0; i < 6; i++)
        {
            s = s + (char) readByte();
        }

        if (!s.startsWith("GIF"))
        {
            status = -1;
            return;
        }
        readLSD();
        if (globalColorTableFlag && !hasError())
        {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null)
                bgColor = globalColorTable[bgIndex];
        }
    }

    // Handles one block; returns true once the trailer is reached or an error occurred
    private boolean decodeNext(GifFrame frame)
    {
        boolean flag = false;
        switch (readByte())
        {
            case 44: // ','
                readImageFrame(frame);
                break;

            case 33: // '!'
                switch (readByte())
                {
                    default:
                        // Unknown extension labels are skipped by draining their sub-blocks.
                        skip();
                        break;

                    case 249: // 'ù'
                        readGraphicControlExt();
                        break;

                    case 255: // 'ÿ'
                        // The first sub-block of an application extension holds its 11-byte
                        // identifier.
                        readBlock();
                        String s = "";
                        for (int i = 0; i < 11; i++)
                            s = s + (char) block[i];

                        if (s.equals("NETSCAPE2.0"))
                            readNetscapeExt();
                        else
                            skip();
                        break;

                }
                break;

            case 59: // ';'
                flag = true;
                break;

            // A stray zero byte is logged and ignored, so decoding continues with the next block.
            case 0: // '\0'
                LogUtil.debug("GifDecoder", "notice, bad byte!");
                break;

            default:
                status = -1;
                break;
        }
        return flag || hasError();
    }

    /**
     * Reads the logical screen descriptor: two little-endian sizes, a packed byte, the background
     * index and the aspect byte, which is discarded.
     */
    private void readLSD()
    {
        width = readShort();
        height = readShort();
        LogUtil.debug("GifDecoder", "[GifDecoder]readLSD width: %d,height: %d", new Object[]
                {
                        Integer.valueOf(width), Integer.valueOf(height)
                });
        if (width < 0 || height < 0 || (long) width * height > Integer.MAX_VALUE)
        {
            status = -1;
        }
        int packed = readByte();
        globalColorTableFlag = (packed & 0x80) != 0;
        // The low three bits n give a table of 2^(n+1) colors: n=0 gives 2, n=7 gives 256.
        globalColorTableSize = 2 << (packed & 7);
        bgIndex = readByte();
        readByte();
    }

    /**
     * Reads ncolors RGB triples and packs each as opaque ARGB, e.g. bytes FF 80 00 become
     * 0xFFFF8000. The result always has 256 slots, so any byte-sized index is in range; slots past
     * ncolors stay 0. A short read sets the error status and returns null.
     */
    private int[] readColorTable(int ncolors)
    {
        int nbytes = ncolors * 3;
        int table[] = null;
        byte colorBytes[] = new byte[nbytes];
        int read = 0;

        try {
            read = input.read(colorBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (read < nbytes)
        {
            status = -1;
        } else
        {
            table = new int[256];
            int offset = 0;
            for (int index = 0; index < ncolors; index++)
            {
                int greenOffset = offset + 1;
                int red = 0xff & colorBytes[offset];
                int blueOffset = greenOffset + 1;
                int green = 0xff & colorBytes[greenOffset];
                offset = blueOffset + 1;
                table[index] = 0xff000000 | red << 16 | green << 8 | colorBytes[blueOffset] & 0xff;
            }

        }
        return table;
    }

    /**
     * Reads an image descriptor, picks the color table, decodes the pixels and builds the frame's
     * bitmap with the pending delay.
     */
    private void readImageFrame(GifFrame gifframe)
    {
        frameLeft = readShort();
        frameTop = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE)
        {
            status = -1;
        }
        int packed = readByte();
        localColorTableFlag = (packed & 0x80) != 0;
        interlace = (packed & 0x40) != 0;
        // Same size rule as the global table: low bits 3 give 16 colors.
        localColorTableSize = 2 << (packed & 7);
        int savedTransColor = 0;
        if (localColorTableFlag)
        {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else
        {
            activeColorTable = globalColorTable;
            if (bgIndex == transIndex)
                bgColor = 0;
        }
        // The transparent index is set to color 0 so buildFrameBitmap skips those pixels and the
        // canvas beneath shows through; the old value is put back afterwards because the global
        // table is shared by later frames.
        if (transparency && activeColorTable != null)
        {
            savedTransColor = activeColorTable[transIndex];
            activeColorTable[transIndex] = 0;
        }
        if (activeColorTable == null)
            status = -1;
        if (!hasError())
        {
            decodeLzw();
            // Drains the block terminator and any sub-blocks the LZW loop left unread, so the next
            // read starts at a block boundary.
            skip();
            if (!hasError())
            {
                if (gifframe == null)
                    gifframe = new GifFrame();
                gifframe.set(buildFrameBitmap(), delay);
                if (transparency)
                    activeColorTable[transIndex] = savedTransColor;
                // Runs after the bitmap is built so this frame's disposal and bounds apply to the
                // next frame.
                saveState();
            }
        }
    }

    // LZW-decodes the current image's color indices into indexPixels
    private void decodeLzw()
    {
        // LZW codes are read least-significant bit first from the sub-blocks, with the code width
        // growing as the dictionary fills.
        int npix = frameWidth * frameHeight;
        if (indexPixels == null || indexPixels.length < npix)
            indexPixels = new byte[npix];
        if (prefix == null)
            prefix = new short[4096];
        if (suffix == null)
            suffix = new byte[4096];
        if (pixelStack == null)
            pixelStack = new byte[4097];
        int dataSize = readByte();
        // A minimum code size above 11 could not fit within 12-bit codes.
        if (dataSize < 0 || dataSize > 11)
        {
            status = -1;
            return;
        }
        // With dataSize 8: clearCode 256, endCode 257, first free entry 258, 9-bit codes with mask
        // 511.
        int clearCode = 1 << dataSize;
        int endCode = clearCode + 1;
        int available = clearCode + 2;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clearCode; code++)
        {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int pixelIndex = 0;
        int top = 0; // depth of pixelStack
        int first = 0;
        int datum = 0;
        int decoded = 0;
        int count = 0; // bytes left in the current data block
        int bits = 0;
        int oldCode = -1;
        int blockIndex = 0;
        while (decoded < npix)
        {
            int code;
            // Pixels left on the stack are emitted before a new code is read.
            if (top == 0)
            {
                // Not enough buffered bits for a code: pull one more byte, fetching a new
                // sub-block when the current one runs out; a zero-length or missing sub-block ends
                // decoding.
                if (bits < codeSize)
                {
                    if (count == 0)
                    {
                        count = readBlock();
                        if (count <= 0)
                            break;
                        blockIndex = 0;
                    }
                    datum += (block[blockIndex] & 0xff) << bits;
                    bits += 8;
                    blockIndex++;
                    count--;
                    continue;
                }
                code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free entry cannot be decoded, so decoding stops, as it
                // does at the end code.
                if (code > available || code == endCode)
                    break;
                if (code == clearCode)
                {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clearCode + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear is a single root value, output directly with no new
                // dictionary entry.
                if (oldCode == -1)
                {
                    pixelStack[top] = suffix[code];
                    top++;
                    oldCode = code;
                    first = code;
                    continue;
                }
                int stackTop;
                int inCode;
                // A code equal to the next free entry names the string being defined now: the
                // previous string plus its own first byte, so first is pushed and oldCode is
                // expanded.
                if (code == available)
                {
                    stackTop = top + 1;
                    pixelStack[top] = (byte) first;
                    inCode = oldCode;
                } else
                {
                    stackTop = top;
                    inCode = code;
                }
                // Walks the prefix chain down to a root, pushing suffixes, so the string comes out
                // last byte first.
                while (inCode > clearCode)
                {
                    pixelStack[stackTop] = suffix[inCode];
                    inCode = prefix[inCode];
                    stackTop++;
                }
                first = suffix[inCode] & 0xff;
                if (available >= 4096)
                    break;
                top = stackTop + 1;
                pixelStack[stackTop] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // When the next free entry reaches a power of two, the code grows by one bit: at
                // 512 with mask 511, codeSize becomes 10 and mask 1023. Growth stops at 12 bits.
                if ((available & codeMask) == 0 && available < 4096)
                {
                    codeSize++;
                    codeMask += available;
                }
            } else
            {
                // Keeps oldCode unchanged while the stack drains, since oldCode is set from code
                // below.
                code = oldCode;
            }
            top--;
            indexPixels[pixelIndex] = pixelStack[top];
            decoded++;
            pixelIndex++;
            oldCode = code;
        }
        // If the data ends early, the remaining pixels use index 0.
        for (; pixelIndex < npix; pixelIndex++)
            indexPixels[pixelIndex] = 0;
    }

    /**
     * Builds the canvas for the current image. It starts blank when the previous frame had no
     * disposal (savedDispose 0). With 1 it copies the last canvas, with 3 the one before it, and
     * with 2 the last canvas with the previous frame's area filled with background. The frame's
     * pixels are then drawn over it at frameLeft/frameTop.
     */
    private Bitmap buildFrameBitmap()
    {
        int pixels[] = new int[width * height];
        if (bitmapFrames == null) {
            SavedFrame savedframe;
            if(savedFrames.size() > 0)
                savedframe = savedFrames.lastElement();
            else
                savedframe = null;
            if(savedDispose > 0) {
                if(savedDispose == 3)
                    if(savedFrames.size() > 1)
                        savedframe = savedFrames.elementAt(-2 + savedFrames.size());
                    else
                        savedframe = null;
                if(savedframe != null) {
                    pixels = savedframe.pixels.clone();
                    width = savedframe.width;
                    height = savedframe.height;
                    if(savedDispose == 2) //Background
                        fillSavedBackground(pixels);
                }
            }
        } else {
            Bitmap previous;
            if (bitmapFrames.size() > 0)
                previous = bitmapFrames.lastElement().bm;
            else
                previous = null;
            if (savedDispose > 0)
            {
                if (savedDispose == 3)
                    if (bitmapFrames.size() > 1)
                        previous = bitmapFrames.elementAt(-2 + bitmapFrames.size()).bm;
                    else
                        previous = null;
                if (previous != null)
                {
                    previous.getPixels(pixels, 0, width, 0, 0, width, height);
                    if (savedDispose == 2) //Background
                        fillSavedBackground(pixels);
                }
            }
        }

        // Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, then every 2nd from 1. For frameHeight 10 the order is 0,8,4,2,6,1,3,5,7,9.
        int inc = 8;
        int pass = 1;
        int line = 0;
        for (int i = 0; i < frameHeight; i++)
        {
            int row;
            if (interlace) //隔行扫描
            {
                if (line >= frameHeight)
                {
                    pass++;
                    switch (pass)
                    {
                        case 2: // '\002'
                            line = 4;
                            break;

                        case 3: // '\003'
                            inc = 4;
                            line = 2;
                            break;

                        case 4: // '\004'
                            line = 1;
                            inc = 2;
                            break;

                        default:
                            break;
                    }
                }
                row = line;
                line += inc;
            } else
            {
                row = i;
            }
            row += frameTop;

            // Rows below the canvas are skipped and columns are clipped to the canvas width; the
            // source index still advances by whole frame rows, so sx stays aligned.
            if (row < height) // 目前小于显示区域高度
            {
                int lineStart = width * row;
                int dx = lineStart + frameLeft;
                int dlim = frameWidth + dx;
                if (width + lineStart < dlim) {
                    dlim = width + lineStart;
                }
                int sx = frameWidth * i;
                while (dx < dlim) {
                    int index = indexPixels[sx] & 0xff;
                    sx++;
                    int color = activeColorTable[index];
                    // Color 0 marks transparent or undefined entries, leaving the canvas pixel as
                    // it was.
                    if (color != 0) {
                        pixels[dx] = color;
                    }
                    dx++;
                }
            }
        }
        return BitmapUtil.createBitmapByPixels(pixels, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Clears the previous frame's rectangle, clipped to the canvas. It uses 0 when the frame being
     * built is transparent and the saved background color otherwise.
     */
    private void fillSavedBackground(int[] pixels) {
        int bgColor;
        if (!transparency)
            bgColor = savedBgColor;
        else
            bgColor = 0;
        for (int row = 0; row < savedHeight && savedTop + row < height; row++)
        {
            int lineStart = (savedTop + row) * width;
            int start = lineStart + savedLeft;
            int end = Math.min(savedWidth + start, lineStart + width);
            for (; start < end; start++)
                pixels[start] = bgColor;
        }
    }

    /**
     * Graphic control extension: a size byte, a packed byte, a delay in hundredths of a second,
     * the transparent index and a terminator. Packed 0x09 gives dispose 2 with transparency; a
     * delay of 5 becomes 50 ms.
     */
    private void readGraphicControlExt()
    {
        readByte();
        int packed = readByte();
        dispose = (packed & 0x1c) >> 2;
        // "Unspecified" is treated as 1, keep the canvas, so only frames without this extension
        // start on a blank canvas.
        if (dispose == 0)
            dispose = 1;
        boolean flag;
        if ((packed & 1) != 0)
            flag = true;
        else
            flag = false;
        transparency = flag;
        delay = readShort() * 10;
        transIndex = readByte();
        readByte();
    }

    private void readNetscapeExt()
    {
        do
        {
            readBlock();
            if (block[0] == 1)
            {
            }
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Records this frame's disposal, bounds and background for the next frame, and clears the
     * per-image settings so they do not carry into an image without its own extension.
     */
    private void saveState()
    {
        savedDispose = dispose;
        savedLeft = frameLeft ;
        savedTop = frameTop;
        savedWidth = frameWidth;
        savedHeight = frameHeight;
        savedBgColor = bgColor;
        dispose = 0;
        transparency = false;
        delay = 0;
        localColorTable = null;
    }

    /**
     * Reads sub-blocks until a zero-length terminator; end of stream also stops it, because
     * readBlock then sees a length of -1.
     */
    private void skip()
    {
        do
            readBlock();
        while (blockSize > 0 && !hasError());
    }

    /**
     * Returns -1 at the end of the stream, following InputStream.read; only an exception sets the
     * error status.
     */
    private int readByte()
    {
        int i = 0;
        try
        {
            i = input.read();
        }
        catch (Exception exception)
        {
            status = -1;
        }
        return i;
    }

    private int readShort()
    {
        // Little-endian: bytes 0x40 0x01 give 320.
        return readByte() | readByte() << 8;
    }

    /**
     * Reads a length byte, then loops until that many bytes are in block or the stream ends.
     * Returns the count actually read, and flags an error on a short read.
     */
    private int readBlock()
    {
        blockSize = readByte();
        int i = 0;
        if (blockSize > 0)
        {
            int j;
            try
            {
                do
                {
                    if (i < blockSize)
                    {
                        j = input.read(block, i, blockSize - i);
                        if (j != -1)
                        {
                            i += j;
                            continue;
                        }
                    }
                    break;
                } while (true);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            if (i < blockSize)
                status = -1;
        }
        return i;
    }

    /**
     * True only if the file exists and its first bytes start with "GIF"; the stream is closed by
     * isGifStream.
     */
    public static boolean isGif(String path) {
        if(!TextUtils.isEmpty(path)) {
            InputStream inputStream = null;
            try {
                if(!new File(path).exists()) {
                    return false;
                }
                inputStream = new FileInputStream(new File(path));
            }catch (FileNotFoundException fe) {
                LogUtil.logWithThrowable(Log.WARN, "GifDecoder", "isGif", fe);
                return false;
            }
            return isGifStream(inputStream);
        }
        return false;
    }

    private static boolean isGifStream(InputStream inputStream) {
        if(inputStream != null) {
            String s = "";
            try {
                for (int i = 0; i < 6; i++) {
                    // At the end of the stream read() gives -1, which becomes a non-letter char,
                    // so short files fail the check.
                    s = s + (char) inputStream.read();
                }
            }catch (IOException e) {
                s = "";
            }
            try {
                inputStream.close();
            }catch (IOException ie) {
            }
            if (s.startsWith("GIF"))
                return true;
            return false;
        }else {
            return false;
        }
    }

    /**
     * Reads the logical screen width and height from bytes 6–9 of the file, each little-endian; on
     * an exception the outputs are left unchanged.
     */
    public static void getGifSize(String s, AtomicInteger aTmWidth, AtomicInteger aTmHeight) {
        FileInputStream fs= null;
        try{
            fs =  new FileInputStream(s);
            byte[] avNum = new byte[10];
            fs.read(avNum);

            if(avNum == null || avNum.length < 10) {
                aTmWidth.set(0);
                aTmHeight.set(0);
                return;
            }
            int i = 255 & (255 & avNum[6]);
            int width = i | ((255 & avNum[7]) << 8);
            int j = 255 & avNum[8];
            int height = (j | ((255 & avNum[9]) << 8));
            aTmWidth.set(width);
            aTmHeight.set(height);
        }catch (Exception e) {
            LogUtil.warn("GifDecoder", "getGifSize", e);
        }finally {
            if(fs != null) {
                try {
                    fs.close();
                }catch (IOException ie) {
                    LogUtil.warn("GifDecoder", "getGifSize2", ie);
                }
            }
        }

    }

    /**
     * Sniffs the first ten bytes: "PNG" at offset 1, "GIF" at offset 0, or "JFIF" at offset 6.
     * Anything else, including read or close errors, is reported as PNG.
     */
    public static int getImageType(String s)
    {
        FileInputStream fs= null;
        int type;
        try {
            fs =  new FileInputStream(s);
            byte[] avNum = new byte[10];
            fs.read(avNum);
            if (avNum == null || avNum.length < 4)
                type = EmojiInfo.TYPE_PNG;
            else if (avNum[1] == 80 && avNum[2] == 78 && avNum[3] == 71)  // PNG
                type = EmojiInfo.TYPE_PNG;
            else if (avNum[0] == 71 && avNum[1] == 73 && avNum[2] == 70)  // GIF
                type = EmojiInfo.TYPE_GIF;
            else if (avNum[6] == 74 && avNum[7] == 70 && avNum[8] == 73 && avNum[9] == 70) // JPG
                type = EmojiInfo.TYPE_JPG;
            else
                type = EmojiInfo.TYPE_PNG;
        } catch (Exception e) {
            type = EmojiInfo.TYPE_PNG;
        }finally {
            if(fs != null) {
                try {
                    fs.close();
                }catch (IOException ie) {
                    return EmojiInfo.TYPE_PNG;
                }
            }
        }
        return type;

    }
}

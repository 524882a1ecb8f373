/*
 * Reads a whole text file into a String after working out its encoding. readText asks
 * UniversalDetector first through detectCharset. If that gives null, it falls back to
 * detectEncoding, which trial-decodes the start of the file against a fixed list of candidates. If
 * both give null, it uses UTF-8. Lines are joined with "\n", so every line, the last included,
 * ends in one "\n" whatever line endings the file used. Failures are reported in TextFileResult,
 * not thrown.
 */
package net.priletra.text.file;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * テキストファイル全体を読み込む処理
 */
public class TextFileReader {

    /**
     * Returns the first supported candidate that decodes the first 6000 bytes without error; a new
     * decoder reports bad input instead of replacing it. An empty file gives "UTF-8"; a read
     * failure, or no candidate passing, gives null.
     */
    private String detectEncoding(String path) {

        // エンコーディングの候補
        String[] encodingList = {"UTF-8", "Shift_JIS", "EUC-JP", "ISO-2022-JP",
                "UTF-16"};

        String encoding = null;

        File file = new File(path);
        if (file.length() != 0) {
            byte[] head = new byte[6000];
            int readLength;

            //先頭バイトの取得
            FileInputStream input = null;
            try {
                input = new FileInputStream(file);
                readLength = input.read(head, 0, head.length);
            } catch (Exception e) {
                return encoding;
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    return encoding;
                }
            }

            //NIO
            ByteBuffer byteBuffer = ByteBuffer.wrap(head);

            // The whole 6000-byte array is wrapped, so for a shorter file the unread zero bytes
            // are decoded too.
            int index;
            for (index = 0; index < encodingList.length; index++) {
                //サポートしているか調べる
                if (Charset.isSupported(encodingList[index])) {
                    //デコード可能か調べる
                    CharsetDecoder decoder = Charset.forName(encodingList[index])
                            .newDecoder();

                    // If this buffer fills first, decode returns an overflow result, which
                    // isError() does not count as an error.
                    CharBuffer charBuffer = CharBuffer.allocate(readLength);
                    charBuffer.position(0);
                    CoderResult coderResult = decoder.decode(byteBuffer, charBuffer, true);

                    if (!coderResult.isError()) {
                        break;
                    } else {
                        byteBuffer.rewind();
                    }
                }
            }
            // When no candidate passed, index equals the list length, the lookup throws, and
            // encoding stays null.
            try {
                encoding = encodingList[index];
            } catch (Exception e) {
                // どの候補でもデコードできなければ null のまま
            }
        } else {
            return "UTF-8";
        }

        return encoding;
    }

    /**
     * 文字コード検出ライブラリを使ってエンコーディング判定（判定できないこともある）
     *
     * @throws java.io.IOException
     */
    public String detectCharset(File file) throws IOException {
        byte[] buffer = new byte[1024 * 4];
        // A missing file throws FileNotFoundException here, which is an IOException and is caught
        // by readText.
        FileInputStream input = new FileInputStream(file);
        UniversalDetector detector = new UniversalDetector(null);

        int readLength;
        // Reads in 4 KB chunks until end of file or until detector.isDone() returns true.
        try {
            while ((readLength = input.read(buffer)) > 0 && !detector.isDone()) {
                detector.handleData(buffer, 0, readLength);
            }
        } finally {
            input.close();
        }
        detector.dataEnd();

        // getDetectedCharset gives null when the detector could not decide, which sends readText
        // to its fallback.
        String encoding = detector.getDetectedCharset();
        detector.reset();
        return encoding;
    }


    public TextFileResult readText(String path) {

        TextFileResult ret = new TextFileResult();
        File file = new File(path);

        // A missing path or a directory gives success false, the message "FILE NOT FOUND" and no
        // encoding.
        if (file.exists() && !file.isDirectory()) {

            String encoding = null;
            try {
                encoding = detectCharset(file);
            } catch (IOException e) {

            }

            // 簡易エンコーディング判定
            if (encoding == null) {
                encoding = detectEncoding(path);
            }

            if (encoding == null) {
                encoding = "UTF-8";
            }

            BufferedReader reader = null;
            InputStream in = null;
            StringBuilder text = new StringBuilder();
            boolean result;
            try {
                in = new FileInputStream(file);
                // A detected name that Java does not support makes this constructor throw
                // UnsupportedEncodingException, an IOException, so the read-error result is
                // returned.
                reader = new BufferedReader(new InputStreamReader(in, encoding));
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append("\n");
                }

                result = true;

            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } finally {
                // Closing the reader also closes the underlying stream; a failure while closing
                // marks the whole read as failed, and the text already read is dropped.
                try {
                    if (reader != null) {
                        reader.close();
                    } else if (in != null) {
                        // The reader was never made, so the stream is closed on its own.
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
            }

            if (result) {
                ret.success = true;
                ret.content = text.toString();
                ret.encoding = encoding;
            } else {
                ret.success = false;
                ret.content = "Error:FileReadError";
                ret.encoding = encoding;
            }

        } else {
            ret.content = "FILE NOT FOUND";
            ret.success = false;
        }


        return ret;

    }

}

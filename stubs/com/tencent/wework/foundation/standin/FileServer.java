package com.tencent.wework.foundation.standin;

import android.graphics.BitmapFactory;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the file server behind the app's file transfer (the CDN and the FTN file service),
 * which is not part of this build: it keeps the bytes of each file the app uploads under the
 * file's id and writes them where a download of that id asks; an id it does not hold fails. The
 * same bytes keep one id, the hash of their content, as the server finds a file it holds by its
 * digest. A file that another member sends in a chat is put here first, as their upload would
 * (receiveFile). The files go with the native core's stand-in: a new NativeCore (after its reset)
 * starts with none.
 */
public final class FileServer {
    private static FileServer sServer = null;

    private final NativeCore mCore;
    private final Map<String, byte[]> mFiles = new HashMap<>();

    private FileServer(NativeCore core) {
        mCore = core;
    }

    public static synchronized FileServer get() {
        if (sServer == null || sServer.mCore != NativeCore.get()) {
            sServer = new FileServer(NativeCore.get());
        }
        return sServer;
    }

    /** Keeps the file at the path; its id, or null when it can't be read. */
    public String upload(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            String id = "ftn-" + hex(MessageDigest.getInstance("SHA-1").digest(bytes));
            synchronized (mFiles) {
                mFiles.put(id, bytes);
            }
            return id;
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return null;
        }
    }

    /** Writes the file of the id to the path; false for an id it does not hold or a path it can't write. */
    public boolean download(String id, String path) {
        byte[] bytes;
        synchronized (mFiles) {
            bytes = id == null ? null : mFiles.get(id);
        }
        if (bytes == null) {
            return false;
        }
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The size of the file of the id; 0 for an id it does not hold. */
    int size(String id) {
        synchronized (mFiles) {
            byte[] bytes = mFiles.get(id);
            return bytes == null ? 0 : bytes.length;
        }
    }

    static String md5(String path) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(path).toPath())));
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    /**
     * A picture, file or voice note that the user sends names its local path: the core uploads it
     * before the message goes out, and the message names it by its id from then on, as a received
     * one does.
     */
    void uploadSent(Message message) {
        WwMessage.Message info = mCore.messageInfo(message);
        try {
            WwRichmessage.FileMessage file = info.contentType == 14 || info.contentType == 8 || info.contentType == 16 ? WwRichmessage.FileMessage.parseFrom(info.content) : null;
            String id = file == null || file.fileId.length > 0 ? null : upload(NativeCore.text(file.url));
            if (id != null) {
                file.fileId = NativeCore.bytes(id);
                info.content = MessageNano.toByteArray(file);
                mCore.setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
            }
        } catch (IOException e) {
            // content that is no file message stays as it is
        }
    }

    /**
     * Another member sends the file in the conversation, as a message of the content type (14 a
     * picture, 8 a file, 16 a voice note): it is uploaded here, and the message names it by its id,
     * name and size, and a picture by its width and height (its thumbnail and mid-size picture are
     * the file itself).
     */
    public Message receiveFile(Conversation conversation, long senderRemoteId, int contentType, File file) {
        return receiveFile(conversation, senderRemoteId, contentType, file, 0);
    }

    /** As above; a voice note carries its length in seconds, which its sender's app recorded. */
    public Message receiveFile(Conversation conversation, long senderRemoteId, int contentType, File file, int voiceTime) {
        String id = upload(file.getPath());
        WwRichmessage.FileMessage message = new WwRichmessage.FileMessage();
        message.fileId = NativeCore.bytes(id);
        message.fileName = NativeCore.bytes(file.getName());
        message.size = file.length();
        message.md5 = NativeCore.bytes(md5(file.getPath()));
        message.voiceTime = voiceTime;
        if (contentType == 14) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            message.width = Math.max(bounds.outWidth, 0);
            message.height = Math.max(bounds.outHeight, 0);
            message.thumbnailFileId = message.fileId;
            message.midThumbnailFileId = message.fileId;
        }
        return mCore.receiveMessage(conversation, senderRemoteId, contentType, MessageNano.toByteArray(message));
    }
}

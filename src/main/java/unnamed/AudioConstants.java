package unnamed;

/**
 * The audio sources and modes that the host configures for calls, recording and the default case,
 * each for the speaker and the earpiece.
 */
public interface AudioConstants {
    int getVoipSpeakerSource();

    int getVoipEarpieceSource();

    int getVoipSpeakerMode();

    int getVoipEarpieceMode();

    int getRecordSpeakerSource();

    int getRecordEarpieceSource();

    int getRecordSpeakerMode();

    int getRecordEarpieceMode();

    int getDefaultSource();

    int getDefaultMode();
}

/*
 * Turns the public fields into a one-note MIDI file and plays it. createNewMIDIFile writes the
 * file under a fixed name in private app storage, and playNewMIDIFile opens that same file in a
 * new MediaPlayer, so a write must come before playing. The static context must be set before
 * either call.
 */
package com.torretra.midi;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes one note as a Standard MIDI File in the app's own storage and plays it.
 */
public class Midi {
	/** Shared by all instances: gives the app's storage. */
	public static Context context;

	/** Zero-based General MIDI program number. */
	public int instrument_hexa_number;
	public int note_number;
	public int velocity;
	/** 0 to 100. */
	public int mediaPlayer_sound_volume;

	private final static String MIDI_FILE_NAME = "note.mid";
	/** Ticks per quarter note; at the default tempo of 120 a quarter lasts half a second. */
	private final static int TICKS_PER_QUARTER = 48;
	/** The note is held two quarters, one second. */
	private final static int NOTE_LENGTH_TICKS = 96;

	/** Crée le fichier MIDI : un en-tête et une piste (programme, note on, note off, fin de piste). */
	public void createNewMIDIFile() {
		// Each event opens with a one-byte delta time, which is enough while it stays under 128
		// (here 96). The fields go in as data bytes, so they must be 0 to 127.
		byte[] track = new byte[] {
				0, (byte) 0xC0, (byte) instrument_hexa_number,
				0, (byte) 0x90, (byte) note_number, (byte) velocity,
				NOTE_LENGTH_TICKS, (byte) 0x80, (byte) note_number, 0,
				0, (byte) 0xFF, 0x2F, 0
		};
		// Format 0 with one track. Only the last length byte is filled, which is enough for the 15
		// track bytes.
		byte[] header = new byte[] {
				'M', 'T', 'h', 'd', 0, 0, 0, 6,
				0, 0, 0, 1, 0, TICKS_PER_QUARTER,
				'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.length
		};
		try (FileOutputStream out = context.openFileOutput(MIDI_FILE_NAME, Context.MODE_PRIVATE)) {
			out.write(header);
			out.write(track);
		} catch (IOException e) {
			// Fichier non écrit : rien ne sera joué
		}
	}

	/** Joue le fichier MIDI au volume choisi, puis libère le lecteur. */
	public void playNewMIDIFile() {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(context.getFileStreamPath(MIDI_FILE_NAME).getPath());
			mediaPlayer.prepare();
		} catch (IOException e) {
			// Fichier illisible : le lecteur est libéré sans jouer
			mediaPlayer.release();
			return;
		}
		// Percent becomes gain: 80 gives 0.8 on both sides.
		float volume = mediaPlayer_sound_volume / 100f;
		mediaPlayer.setVolume(volume, volume);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}

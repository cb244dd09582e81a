package com.torretra.saxophonefingeringchart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torretra.gesturedetector.GestureListener;
import com.torretra.midi.Midi;
import com.torretra.saxophonefingeringchart.customviews.CanvasArrowDownView;
import com.torretra.saxophonefingeringchart.customviews.CanvasArrowUpView;
import com.torretra.saxophonefingeringchart.customviews.CanvasFingerView;
import com.torretra.saxophonefingeringchart.customviews.CanvasPorteeView;
import com.torretra.saxophonefingeringchart.customviews.CanvasSpeakerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Démarre l'activité sur la fenêtre affichant le doigté.
 */
public class FingeringActivity extends Menu4AllActivities {
		private CanvasFingerView canvasfingerview;
		private CanvasSpeakerView canvasspeakerview;
		private CanvasArrowUpView canvasarrowupview;
        private CanvasArrowDownView canvasarrowdownview;
		private CanvasPorteeView canvasporteeView;

		private GestureDetector mGestureDetector;

		public boolean pref_basic_setting_sound;
		public String pref_instrument_tonality;
		public Integer pref_seekbar_sound_volume;
		public boolean pref_cookies_accepted;

		/**
		 * Index of the displayed note into finger, notes and nom_de_note. All three arrays must
		 * have the same length and order. Only ChangeNote moves it, and it always wraps within
		 * finger.length.
		 */
		private Integer notes_current_nb = 0;
		public static String intent_extra;

		/** Variables pour la lecture midi des notes */
		private int midi_lowest_pitch = 49;
		/**
		 * MIDI pitch of note index 0 for each instrument. The note played is index + this value.
		 * For alto, index 0 gives 49 and index 31 gives 80.
		 */
		private final static int MIDI_LOWEST_PITCH_soprano_sib = 56;
		private final static int MIDI_LOWEST_PITCH_alto_mib = 49;
		private final static int MIDI_LOWEST_PITCH_tenor_sib = 44;
		private final static int MIDI_LOWEST_PITCH_baryton_mib = 37;
		private int midi_instrument = 65;
		/**
		 * Zero-based General MIDI program numbers for soprano, alto, tenor and baritone sax.
		 */
		private final static int MIDI_INSTRUMENT_soprano_sib = 64;
		private final static int MIDI_INSTRUMENT_alto_mib = 65;
		private final static int MIDI_INSTRUMENT_tenor_sib = 66;
		private final static int MIDI_INSTRUMENT_baryton_mib = 67;
	    /**
	     * Fixed key velocity, within the MIDI range 0 to 127.
	     */
	    private final static int MIDI_VELOCITY = 80;

	     /** Ads */
	    private final static String TEST_DEVICE_ID = "TEST_DEVICE_ID_PLACEHOLDER";
		private AdView adView;
		private ResizeFingeringLayout resizefingeringlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		setContentView(R.layout.fingering_activity);

 		// Created after setContentView so the resizer works on the inflated layout.
 		resizefingeringlayout = new ResizeFingeringLayout( this );

		canvasfingerview = findViewById(R.id.imageDoigte);
		canvasporteeView = findViewById(R.id.CanvasPorteeView);
		canvasarrowupview = findViewById(R.id.nav_arrow_up);
		canvasarrowdownview = findViewById(R.id.nav_arrow_down);
		canvasspeakerview = findViewById(R.id.nav_speaker);

		// setLayerType only exists from API 11. On those versions these custom views are drawn in
		// software instead of on a hardware layer.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			canvasfingerview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			canvasporteeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			canvasarrowupview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			canvasarrowdownview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			canvasspeakerview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	 		//create the gesture detector with the gesture listener
			mGestureDetector = new GestureDetector(this, new GestureListener());
			//disable the long press
			mGestureDetector.setIsLongpressEnabled(false);

			/* Arrow Up */
			canvasarrowupview.setOnTouchListener(new View.OnTouchListener() {
 				@Override
 				public boolean onTouch(View v, MotionEvent event) {
			    	// One detector serves all three views, with long press disabled. On a
			    	// touch-down the detector calls onDown after any double-tap callback, so a
			    	// quick second tap still reads as "onDown" and steps again. "onScroll" steps
			    	// once per move event while dragging. The up event records "onSingleTapUp",
			    	// which falls to default, so lifting adds no step.
			    	boolean eventConsumed = mGestureDetector.onTouchEvent(event);
					if (eventConsumed) {
						switch (GestureListener.currentGestureDetected){
							case "onDown":
								ChangeNote("up");
								break ;

							case "onScroll":
								ChangeNote("up");
								break ;

							default:
								break ;
						}
					}
				    // Returning false leaves the event unconsumed for the view's own handling.
				    return false;
				}
 			});

			/* Arrow Down */
		 	canvasarrowdownview.setOnTouchListener(new View.OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
			    boolean eventConsumed = mGestureDetector.onTouchEvent(event);
			    if (eventConsumed) {
					switch (GestureListener.currentGestureDetected){
						case "onDown":
				    		ChangeNote("down");
				    		break ;

						case "onScroll":
				    		ChangeNote("down");
				    		break ;

						default:
							break ;
					}
			    }
			    return false;
			  }
			});

			/* Speaker */
			canvasspeakerview.setOnTouchListener(new View.OnTouchListener() {
 				@Override
 				public boolean onTouch(View v, MotionEvent event) {
			    	boolean eventConsumed = mGestureDetector.onTouchEvent(event);
					if (eventConsumed) {
						// Only the down plays a sound, so dragging on the speaker does not replay
						// it.
						switch (GestureListener.currentGestureDetected){
							case "onDown":
								OnClickPlaySound();
								break ;
							default:
								break ;
						}
					}
				    return false;
				}
 			});

		// loadPreference must run before ShowAds, which reads pref_cookies_accepted.
		Intent intent = getIntent();
		intent_extra = intent.getStringExtra(MainActivity.intent_extra);
		loadPreference();
		ShowAds();
 		}

 		/* Nom de la note */
		private Integer[] nom_de_note = new Integer[] {
			R.string.nom_note_10,
			R.string.nom_note_11,
			R.string.nom_note_0,
			R.string.nom_note_1,
			R.string.nom_note_2,
			R.string.nom_note_3,
			R.string.nom_note_4,
			R.string.nom_note_5,
			R.string.nom_note_6,
			R.string.nom_note_7,
			R.string.nom_note_8,
			R.string.nom_note_9,
			R.string.nom_note_10,
			R.string.nom_note_11,
			R.string.nom_note_0,
			R.string.nom_note_1,
			R.string.nom_note_2,
			R.string.nom_note_3,
			R.string.nom_note_4,
			R.string.nom_note_5,
			R.string.nom_note_6,
			R.string.nom_note_7,
			R.string.nom_note_8,
			R.string.nom_note_9,
			R.string.nom_note_10,
			R.string.nom_note_11,
			R.string.nom_note_0,
			R.string.nom_note_1,
			R.string.nom_note_2,
			R.string.nom_note_3,
			R.string.nom_note_4,
			R.string.nom_note_5,
		};

		/* Tableau des doigtés, 7 emplacements par note, null si pas de doigté. */
		private Integer current_fingering = 0;
		/**
		 * Rows follow the same note order as notes and nom_de_note: 32 notes with 7 slots each.
		 * Fingerings must be packed to the left with nulls only at the end, because UpdateImage
		 * counts the non-null slots and cycles through indexes 0 to count minus 1. Column 0 must
		 * never be null, since every note change shows it.
		 */
		private Integer[][] finger = new Integer[][] {
				 {R.raw.finger_sib2_a, null, null, null, null, null, null},  /* 0 sib2 */
				 {R.raw.finger_si2_a, null, null, null, null, null, null},   /* 1 si2 */
				 {R.raw.finger_do3_a, null, null, null, null, null, null},   /* 2 do3 */
				 {R.raw.finger_reb3_a, null, null, null, null, null, null},  /* 3 reb3 */
				 {R.raw.finger_re3_a, null, null, null, null, null, null},   /* 4 re3 */
				 {R.raw.finger_mib3_a, null, null, null, null, null, null},  /* 5 mib3 */
				 {R.raw.finger_mi3_a, null, null, null, null, null, null},   /* 6 mi3 */
				 {R.raw.finger_fa3_a, null, null, null, null, null, null},   /* 7 fa3 */
				 {R.raw.finger_solb3_a, R.raw.finger_solb3_b, null, null, null, null, null},      	      		       				 	 /* 8 solb3 */
				 {R.raw.finger_sol3_a, null, null, null, null, null, null},  /* 9 sol3 */
				 {R.raw.finger_lab3_a, R.raw.finger_lab3_b, R.raw.finger_lab3_c, R.raw.finger_lab3_d, null, null, null},		 /* 10 lab3 */
				 {R.raw.finger_la3_a, null, null, null, null, null, null},  /* 11 la3 */
				 {R.raw.finger_sib3_a, R.raw.finger_sib3_b, R.raw.finger_sib3_c, R.raw.finger_sib3_d, R.raw.finger_sib3_e, R.raw.finger_sib3_f, R.raw.finger_sib3_g},      /* 12 sib3 */
				 {R.raw.finger_si3_a, R.raw.finger_si3_b, null, null, null, null, null},        		       				 							      		  		      		  		  								 /* 13 si3 */
				 {R.raw.finger_do4_a, R.raw.finger_do4_b, R.raw.finger_do4_c, R.raw.finger_do4_d, null, null, null}, 		                           	      	     	      		                     		                     				   /* 14 do4 */
				 {R.raw.finger_reb4_a, R.raw.finger_reb4_b, R.raw.finger_reb4_c, null, null, null, null}, 					 /* 15 reb4 */
				 {R.raw.finger_re4_a, R.raw.finger_re4_b, R.raw.finger_re4_c, R.raw.finger_re4_d, R.raw.finger_re4_e, null, null}, /* 16 re4 */
				 {R.raw.finger_mib4_a, R.raw.finger_mib4_b, R.raw.finger_mib4_c, R.raw.finger_mib4_d, null, null, null},               /* 17 mib4 */
				 {R.raw.finger_mi4_a, R.raw.finger_mi4_b, R.raw.finger_mi4_c, null, null, null, null},  					                   /* 18 mi4 */
				 {R.raw.finger_fa4_a, null, null, null, null, null, null},        		  /* 19 fa4 */
				 {R.raw.finger_solb4_a, R.raw.finger_solb4_b, null, null, null, null, null},    		   /* 20 solb4 */
				 {R.raw.finger_sol4_a, null, null, null, null, null, null},       		  /* 21 sol4 */
				 {R.raw.finger_lab4_a, R.raw.finger_lab4_b, R.raw.finger_lab4_c, R.raw.finger_lab4_d, null, null, null},  		   /* 22 lab4 */
				 {R.raw.finger_la4_a, null, null, null, null, null, null},       		  /* 23 la4 */
				 {R.raw.finger_sib4_a, R.raw.finger_sib4_b, R.raw.finger_sib4_c, R.raw.finger_sib4_d, R.raw.finger_sib4_e, R.raw.finger_sib4_f, null},  	  /* 24 sib4 */
				 {R.raw.finger_si4_a, null, null, null, null, null, null},        				/* 25 si4 */
				 {R.raw.finger_do5_a, R.raw.finger_do5_b, R.raw.finger_do5_c, null, null, null, null},  				/* 26 do5 */
				 {R.raw.finger_reb5_a, R.raw.finger_reb5_b, null, null, null, null, null},    	/* 27 reb5 */
				 {R.raw.finger_re5_a, R.raw.finger_re5_b, R.raw.finger_re5_c, null, null, null, null},  	                       /* 28 re5 */
				 {R.raw.finger_mib5_a, null, null, null, null, null, null},    	/* 29 mib5 */
				 {R.raw.finger_mi5_a, R.raw.finger_mi5_b, R.raw.finger_mi5_c, R.raw.finger_mi5_d, R.raw.finger_mi5_e, R.raw.finger_mi5_f, R.raw.finger_mi5_g},  	/* 30 mi5 */
				 {R.raw.finger_fa5_a, R.raw.finger_fa5_b, R.raw.finger_fa5_c, R.raw.finger_fa5_d, R.raw.finger_fa5_e, null, null}  				/* 31 fa5 */
				};

		/** Nombre de doigtés disponibles pour la note affichée. */
		public Integer nb_finger;

		/* Tableau des informations de la portée
		 * Information des notes dont couverture de clef
		 */
		private Integer[][] notes = new Integer[][] {
			/* Note# Type-Note# Note#Affichée Lignes-suppl-dessous-gauche Lignes-suppl-dessous-droite Lignes-suppl-dessus-gauche Lignes-suppl-dessus-droite octave 8va */
			{1, 2,  0, 1, 2, 0, 0, 0},  /* 0 sib2 */
			{1, 1,  0, 1, 0, 0, 0, 0},  /* 1 si2 */
			{1, 1,  1, 1, 0, 0, 0, 0},  /* 2 do3 */
			{1, 2,  2, 0, 1, 0, 0, 0},  /* 3 reb3 */
			{1, 1,  2, 0, 0, 0, 0, 0},  /* 4 re3 */
			{1, 2,  3, 0, 0, 0, 0, 0},  /* 5 mib3 */
			{1, 1,  3, 0, 0, 0, 0, 0},  /* 6 mi3 */
			{1, 1,  4, 0, 0, 0, 0, 0},  /* 7 fa3 */
			{1, 2,  5, 0, 0, 0, 0, 0},   /* 8 solb3 */
			{1, 1,  5, 0, 0, 0, 0, 0},  /* 9 sol3 */
			{1, 2,  6, 0, 0, 0, 0, 0}, 	   /* 10 lab3 */
			{1, 1,  6, 0, 0, 0, 0, 0},  /* 11 la3 */
			{1, 2,  7, 0, 0, 0, 0, 0},    /* 12 sib3 */
			{1, 1,  7, 0, 0, 0, 0, 0},    /* 13 si3 */
			{1, 1,  8, 0, 0, 0, 0, 0},    /* 14 do4 */
			{1, 2,  9, 0, 0, 0, 0, 0},     /* 15 reb4 */
			{1, 1,  9, 0, 0, 0, 0, 0},    /* 16 re4 */
			{1, 2, 10, 0, 0, 0, 0, 0},    /* 17 mib4 */
			{1, 1, 10, 0, 0, 0, 0, 0}, /* 18 mi4 */
			{1, 1, 11, 0, 0, 0, 0, 0},       /* 19 fa4 */
			{1, 2, 12, 0, 0, 0, 0, 0},     /* 20 solb4 */
			{1, 1, 12, 0, 0, 0, 0, 0},    /* 21 sol4 */
			{1, 2, 13, 0, 0, 1, 0, 0},     /* 22 lab4 */
			{1, 1, 13, 0, 0, 1, 0, 0},      /* 23 la4 */
			{1, 2, 14, 0, 0, 1, 1, 0},      /* 24 sib4 */
			{1, 1, 14, 0, 0, 1, 0, 0},     /* 25 si4 */
			{1, 1, 15, 0, 0, 2, 0, 0},    /* 26 do5 */
			{1, 2, 16, 0, 0, 2, 2, 0},   /* 27 reb5 */
			{1, 1, 16, 0, 0, 2, 0, 0},   /* 28 re5 */
			{1, 2, 17, 0, 0, 3, 2, 0},   /* 29 mib5 */
			{1, 1, 17, 0, 0, 3, 0, 0},    /* 30 mi5 */
			{1, 1, 18, 0, 0, 3, 0, 0},               /* 31 fa5 */
		};

	/**
	 * Called instead of recreation only for configuration changes the activity declares it
	 * handles. The layout is resized in place here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Mise à jour de la taille d'affichage
		resizefingeringlayout.Resize();
	}

    /**
     * Preferences are reloaded on every resume so settings changed elsewhere take effect. The
     * first display of a note also happens here, since onResume follows onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Mise à jour des préférences
        loadPreference();

		// Mise à jour de la taille d'affichage
 		resizefingeringlayout.Resize();

 		// Déterminer le titre de l'activité en fonction de la tonalité de l'instrument choisi.
        String title_activity;

		// pref_instrument_tonality is never null, because it defaults to "-1". Any unrecognized
		// value, including "-1", gets the generic title.
		if (pref_instrument_tonality.equals("soprano_sib")) {
			title_activity = getString(R.string.pref_instrument_tonality_soprano_bb);
		}
		else if (pref_instrument_tonality.equals("alto_mib")) {
			title_activity = getString(R.string.title_activity_FingeringActivity_saxo_alto);
		}
		else if (pref_instrument_tonality.equals("tenor_sib")) {
			title_activity = getString(R.string.title_activity_FingeringActivity_saxo_tenor);
		}
		else if (pref_instrument_tonality.equals("baryton_mib")) {
			title_activity = getString(R.string.title_activity_FingeringActivity_saxo_baryton);
		}
		else {
			title_activity = getString(R.string.title_activity_FingeringActivity_saxo);
		}
        setTitle(title_activity);

 		// Mise à jour de l'image
   		UpdateImage();
    }

    /** Joue un son midi de la note */
    public void OnClickPlaySound() {
		// With sound disabled, the only response is a toast.
		if (!pref_basic_setting_sound) {
 			Toast.makeText(getApplicationContext(), R.string.toast_no_sound, Toast.LENGTH_SHORT).show();
		} else {
			// Creation of the MIDI object
    		Midi midi = new Midi();
    		// The context is set on the Midi class itself, so it is shared by all Midi instances.
    		Midi.context = getApplicationContext();

    		// Les paramètres MIDI
    		midi.instrument_hexa_number = midi_instrument;
    		// For example, tenor at index 12 (sib3) plays 12 + 44 = 56.
    		midi.note_number = notes_current_nb + midi_lowest_pitch;
   			midi.velocity = MIDI_VELOCITY;

   			// Volume de la lecture
   			midi.mediaPlayer_sound_volume = pref_seekbar_sound_volume;

   			// Crée le fichier MIDI
   			midi.createNewMIDIFile();

   			//Plays the created MIDI file
   			midi.playNewMIDIFile();
		}
    }

    /** Change la note à afficher selon la direction voulu : up ou down */
 	public void ChangeNote(String direction) {
			// Refuse le changement de note si les cookies ne sont pas acceptés
			if (pref_cookies_accepted == false) {
	 			Toast.makeText(getApplicationContext(), R.string.toast_should_accept_cookies, Toast.LENGTH_SHORT).show();
			} else
			{
		 		// Reset first, because the next note may have fewer fingerings. Sitting on slot 6 of sib3,
		 		// moving up to si3 (2 fingerings) would otherwise read a null slot.
		 		current_fingering = 0;
		 		// Any direction other than "up" or "down" leaves the note unchanged but still
		 		// refreshes the display.
		 		if (direction.equals("down")) {
		 			notes_current_nb = notes_current_nb - 1;
		 			// Wraps from index 0 down to the last note (31).
		 			if (notes_current_nb < 0 ) { notes_current_nb = finger.length - 1; }  // correspond à la dernière note du tableau
		 		} else if (direction.equals("up")) {
		 			notes_current_nb = notes_current_nb + 1;
		 	   	    // Wraps from the last note (31) up to index 0.
		 	   	    if (notes_current_nb > finger.length-1) { notes_current_nb = 0; }  // correspond à la première note du tableau
		 		}

		 		// Les informations sur le doigté de la nouvelle note
		 		UpdateImage();
			}
	}

	/** Met à jour la partie portée, le nom de note et l'image représentant le doigté de la note */
 	public void UpdateImage() {
		// Portée
		canvasporteeView.setLignesSupplementaires(notes[notes_current_nb][5], notes[notes_current_nb][6],
				                                  notes[notes_current_nb][3],notes[notes_current_nb][4]);
		// Columns 3 to 7 of notes feed the staff: the counts of ledger lines below, then above,
		// left and right, and the octave marker.
		canvasporteeView.setOctava(notes[notes_current_nb][7]);
		canvasporteeView.setTypeNote(notes[notes_current_nb][1]);
		canvasporteeView.setNoteNumber(notes[notes_current_nb][2]);
		canvasporteeView.invalidate();

		// Nom de la note
		TextView nom_note = findViewById(R.id.nomdelanote);
		// nom_de_note follows the same index order, so index 0 (sib2) shows nom_note_10.
		nom_note.setText(nom_de_note[notes_current_nb]);

		// Image doigté
 		canvasfingerview.setBackground(R.raw.finger_bckg);
 		// current_fingering must be below the fingering count of this row, or a null slot is
 		// passed.
 		canvasfingerview.setFinger(finger[notes_current_nb][current_fingering]);
 	  	canvasfingerview.invalidate();

 	  	// Nombre de doigtés pour cette note
 	  	nb_finger = 0;
		// The hard-coded 6 matches the 7 slots per row in finger.
		for (int nb_possibilities_finger = 0; nb_possibilities_finger <= 6; nb_possibilities_finger++) {
 			if ( finger[notes_current_nb][nb_possibilities_finger] != null ) { nb_finger = nb_finger + 1; };
 	    }

    	// Every row has at least one fingering, so a count of 0 never reaches this test.
    	if (nb_finger == 1) {
    		// S'il n'y a qu'un seul doigté on n'affiche pas les boutons
    		findViewById(R.id.textViewNbDoigtesAlternatifs).setVisibility(View.INVISIBLE);
    		findViewById(R.id.buttonNextFinger).setVisibility(View.INVISIBLE);
    		findViewById(R.id.buttonPrevFinger).setVisibility(View.INVISIBLE);
    	} else {
    		// S'il y a au moins 2 doigtés on affiche les boutons
    		findViewById(R.id.textViewNbDoigtesAlternatifs).setVisibility(View.VISIBLE);
    		findViewById(R.id.buttonNextFinger).setVisibility(View.VISIBLE);
    		findViewById(R.id.buttonPrevFinger).setVisibility(View.VISIBLE);
    	}

		TextView textViewNbDoigtesAlternatifs = findViewById(R.id.textViewNbDoigtesAlternatifs);
 		// Shown as position/count, for example "2/4".
 		textViewNbDoigtesAlternatifs.setText( String.valueOf(current_fingering+1) + "/" + nb_finger);
 	}

 	/** Click sur le bouton affichant le prochain doigté disponible */
 	public void OnClickButtonNextFinger(View v) {

  	   	if (notes_current_nb >= 0) {
  	   		current_fingering = current_fingering + 1;
  	   		// Wraps past the last fingering back to 0. With 4 fingerings, 3 goes to 0. This relies
  	   		// on nb_finger computed by the last UpdateImage.
  	   		if (current_fingering > nb_finger - 1) {current_fingering = 0;}
   	   	}

   		UpdateImage();
   	}

 	/** Click sur le bouton affichant le précédent doigté disponible */
    public void OnClickButtonPreviousFinger(View v) {

 	   	if (notes_current_nb >= 0) {
 	   		current_fingering = current_fingering - 1;
 	   		// Wraps from 0 to the last fingering, nb_finger minus 1.
 	   		if (current_fingering < 0) {current_fingering = nb_finger - 1;}
 	   	}

 	   	UpdateImage();
    }

    /** Mise à jour des préférences */
	public void loadPreference() {
        // Chargement des préférences par défaut au démarrage
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // With readAgain false, setDefaultValues writes the XML defaults only if it has not done
        // so before. The fallback values below apply only to keys it leaves unset.
        final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref_basic_setting_sound = mySharedPreferences.getBoolean("pref_basic_setting_sound", false);
        pref_instrument_tonality = mySharedPreferences.getString("pref_instrument_tonality", "-1");
        pref_seekbar_sound_volume = mySharedPreferences.getInt("pref_seekbar_sound_volume", 0);
        pref_cookies_accepted = mySharedPreferences.getBoolean("pref_cookies_accepted", false);

		// Instrument et note la plus grave MIDI selon la tonalité
		if (pref_instrument_tonality.equals("alto_mib")) {
			 // Unknown tonality values fall back to the alto instrument and pitch, while the title
			 // falls back to the generic one.
			 midi_instrument = MIDI_INSTRUMENT_alto_mib;
   			 midi_lowest_pitch = MIDI_LOWEST_PITCH_alto_mib;
		}
		else if (pref_instrument_tonality.equals("tenor_sib")) {
			 midi_instrument = MIDI_INSTRUMENT_tenor_sib;
			 midi_lowest_pitch = MIDI_LOWEST_PITCH_tenor_sib;
		}
		else if (pref_instrument_tonality.equals("baryton_mib")) {
			 midi_instrument = MIDI_INSTRUMENT_baryton_mib;
			 midi_lowest_pitch = MIDI_LOWEST_PITCH_baryton_mib;
		}
		else if (pref_instrument_tonality.equals("soprano_sib")) {
			 midi_instrument = MIDI_INSTRUMENT_soprano_sib;
			 midi_lowest_pitch = MIDI_LOWEST_PITCH_soprano_sib;
		}
		else {
			 midi_instrument = MIDI_INSTRUMENT_alto_mib;
   			 midi_lowest_pitch = MIDI_LOWEST_PITCH_alto_mib;
		}

	}

	/** Affiche la bannière Ads */
	public void ShowAds() {

		// Ads are shown only when cookies are accepted and the ads_enable resource is exactly
		// "yes".
		if (pref_cookies_accepted) {
			// Les publicités ne s'affichent que si ads_enable vaut "yes"
	 		boolean ads_enable = getResources().getString(R.string.ads_enable).equals("yes");

	 		if (ads_enable) {
	 			// Ads
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

					// AdView is used only from API 9.
					String MY_AD_UNIT_ID = getResources().getString(R.string.ad_unit_id);

				    // A new AdView is added to the layout on each call. ShowAds runs only from
				    // onCreate, so this happens once per activity instance.
				    adView = new AdView(this);
				    adView.setAdUnitId(MY_AD_UNIT_ID);
				    // A smart banner takes the screen width and picks its height from the screen
				    // size.
				    adView.setAdSize(AdSize.SMART_BANNER);
				    LinearLayout layout = findViewById(R.id.linearLayoutAdmob);
				    layout.addView(adView);

				    // Initiate a generic request to load it with an ad
				    AdRequest adRequest = new AdRequest.Builder()
    			    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				    .addTestDevice(TEST_DEVICE_ID)
				    .build();


				    // The emulator and the listed device receive test ads instead of live ones.
				    adView.loadAd(adRequest);
				 }
	 		}  /* ads_enable */

		} /* Cookies */
	}  /* showAds */
}  /* classe */

/*
 * Static tables of enemy waves and rounds, looked up by stage number. Only stage 1 has data, and
 * any other number gets null from both getters, so callers must handle null. The getters return
 * the stored arrays themselves, so writing into a returned array changes the table for every later
 * caller.
 */
package data;

public class StagesData {
    /**
     * Row width of the wave table: the stage 1 table holds 16 rows of 10, so 160 floats, and wave
     * w starts at index w * WAVE_ATTRIBUTES; for example, wave 3 starts at index 30.
     */
    public static byte WAVE_ATTRIBUTES = 10;
    // each wave is described by WAVE_ATTRIBUTES values
    private static float[] STAGE_1_ENEMY_WAVES_DESCRIPTION =
    {
            1,      1,      1,        0,     0,      10,     1,      26,     8,    1,
            1,      5,      1,        0,     0,      8,      1,      26,     8,    1,
            2,      5,      1,        0,     0,      8,      1,      26,     8,    1,
            2,      7,      1,        0,     0,      8,      1,      26,     8,    1,
            2,      9,      1,        0,     0,      8,      1,      26,     8,    1,

            1,      5,      1,        0,     0,      8,      1,      26,     8,    1,
            2,      5,      1,        0,     13,     13,     1,      13,     4,    1,
            1,      8,      0.8f,     0,     0,      6,      1,      26,     8,    1,
            2,      8,      0.8f,     0,     0,      12,     1,      26,     8,    1,
            1,      10,     0.6f,     0,     0,      8,      1,      26,     8,    1,

            2,      10,      0.6f,    0,      13,    13,     1,      13,     4,    1,
            1,      12,      0.4f,    0,      0,     8,      1,      26,     8,    1,
            2,      12,      0.4f,    0,      13,    13,     1,      13,     4,    1,
            1,      14,      0.2f,    0,      0,     8,      1,      26,     8,    1,
            2,      14,      0.2f,    0,      13,    13,     1,      13,     4,    1,

            2,      8,      0.8f,     0,     0,      12,     1,      26,     8,    1
    };

    /**
     * Ten entries for stage 1, returned as they are by getStageRoundsDescription.
     */
    private static int[] STAGE_1_ROUNDS_DESCRIPTION = {
            1, 1, 1, 1, 1,
            2, 2, 2, 2, 3
    };
    public static float[] getStageWaveDescription(int stageNumber) {
        switch (stageNumber) {
            case 1:
                return STAGE_1_ENEMY_WAVES_DESCRIPTION;
            default:
                return null;
        }
    }
    public static int[] getStageRoundsDescription(int stageNumber) {
        switch (stageNumber) {
            case 1:
                return STAGE_1_ROUNDS_DESCRIPTION;
            default:
                return null;
        }
    }
}

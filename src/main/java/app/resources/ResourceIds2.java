/*
 * Holds two kinds of static data: several hundred int constants with small values from 0 to 73,
 * and many int arrays of much larger values, two of them empty. Nothing in the class ties a given
 * constant to a given array, so a reader picks an array and uses a constant as the position to
 * read. That read is valid only while the constant is below that array's length. The constants are
 * compile-time constants, so their values are copied into the code that uses them. The arrays are
 * built once, when the class is initialized, and every reader then shares them; with no methods,
 * there is no call order to keep.
 */
package app.resources;

/**
 * Attribute index constants and the attribute id arrays they index into.
 */
public abstract class ResourceIds2
      {
      /**
       * Each constant below is a static final int set from a literal, which makes it a
       * compile-time constant. The compiler writes 6 straight into any class that reads ID_A0, so
       * changing a value here takes effect elsewhere only after those classes are recompiled.
       * Values repeat freely across names, so code must not assume it can map a value back to one
       * name.
       */
      public static final int  ID_A0   = 6;
      /**
       * Taken in the order ID_a1 to ID_z1 and then ID_A1 to ID_I1, the suffix-1 names count from 3
       * to 37 without a gap. ID_J1 is 39, so 38 has no name in this run, and ID_K1 and ID_L1 carry
       * on at 40 and 41.
       */
      public static final int  ID_A1   = 29;
      /**
       * ID_A3, ID_A6, ID_G, ID_H3, ID_K2, ID_K7, ID_L4 and others all equal 0. Because they are
       * compile-time constants, two of them used as case labels in one switch are rejected by the
       * compiler as duplicate labels.
       */
      public static final int  ID_A3   = 0;
      public static final int  ID_A4   = 1;
      public static final int  ID_A6   = 0;
      public static final int  ID_A7   = 4;
      /**
       * Ordering the names from ID_a8 to ID_z8 and then ID_A8 to ID_V8, the suffix-8 names rise by
       * one from 14 to 61. ID_W8 then jumps to 64, and no constant anywhere in the class holds 62
       * or 63, so no position with those values can be reached by name.
       */
      public static final int  ID_A8   = 40;
      public static final int  ID_B0   = 7;
      public static final int  ID_B1   = 30;
      public static final int  ID_B3   = 1;
      public static final int  ID_B4   = 2;
      public static final int  ID_B6   = 1;
      public static final int  ID_B7   = 5;
      public static final int  ID_B8   = 41;
      public static final int  ID_C0   = 8;
      public static final int  ID_C1   = 31;
      public static final int  ID_C3   = 2;
      public static final int  ID_C4   = 3;
      public static final int  ID_C6   = 2;
      public static final int  ID_C7   = 6;
      public static final int  ID_C8   = 42;
      public static final int  ID_D0   = 9;
      public static final int  ID_D1   = 32;
      public static final int  ID_D4   = 4;
      public static final int  ID_D6   = 3;
      public static final int  ID_D7   = 7;
      public static final int  ID_D8   = 43;
      public static final int  ID_E0   = 10;
      public static final int  ID_E1   = 33;
      public static final int  ID_E4   = 5;
      public static final int  ID_E6   = 4;
      public static final int  ID_E7   = 8;
      public static final int  ID_E8   = 44;
      public static final int  ID_F0   = 11;
      public static final int  ID_F1   = 34;
      public static final int  ID_F4   = 6;
      public static final int  ID_F6   = 5;
      public static final int  ID_F7   = 9;
      public static final int  ID_F8   = 45;
      /**
       * The names with no digit, ID_G to ID_Z, hold 0 to 19 in letter order. ID_l to ID_t hold 0
       * to 8 and ID_w to ID_y hold 0 to 2, so each of these runs restarts at 0 and overlaps the
       * others value for value.
       */
      public static final int  ID_G    = 0;
      public static final int  ID_G0   = 12;
      public static final int  ID_G1   = 35;
      public static final int  ID_G4   = 7;
      public static final int  ID_G6   = 6;
      public static final int  ID_G7   = 10;
      public static final int  ID_G8   = 46;
      public static final int  ID_H    = 1;
      public static final int  ID_H0   = 13;
      public static final int  ID_H1   = 36;
      public static final int  ID_H3   = 0;
      public static final int  ID_H4   = 8;
      public static final int  ID_H6   = 7;
      /**
       * ID_G7 is 10, ID_H7 is 12 and ID_I7 is 14, so the uppercase suffix-7 names skip 11 and 13
       * here. ID_X7 = 11 and ID_Z7 = 13 further down hold those values.
       */
      public static final int  ID_H7   = 12;
      public static final int  ID_H8   = 47;
      public static final int  ID_I    = 2;
      public static final int  ID_I0   = 14;
      public static final int  ID_I1   = 37;
      public static final int  ID_I3   = 1;
      public static final int  ID_I4   = 9;
      public static final int  ID_I6   = 8;
      public static final int  ID_I7   = 14;
      public static final int  ID_I8   = 48;
      public static final int  ID_J    = 3;
      public static final int  ID_J0   = 15;
      public static final int  ID_J1   = 39;
      public static final int  ID_J3   = 2;
      public static final int  ID_J6   = 9;
      public static final int  ID_J8   = 49;
      public static final int  ID_K    = 4;
      public static final int  ID_K0   = 16;
      public static final int  ID_K1   = 40;
      public static final int  ID_K2   = 0;
      public static final int  ID_K3   = 3;
      /**
       * ID_K7 and ID_M7 both equal 0, and ID_N7 follows at 1. The two names therefore read the
       * same position of any array they are used with.
       */
      public static final int  ID_K7   = 0;
      public static final int  ID_K8   = 50;
      public static final int  ID_L    = 5;
      public static final int  ID_L0   = 17;
      public static final int  ID_L1   = 41;
      public static final int  ID_L2   = 1;
      public static final int  ID_L3   = 4;
      public static final int  ID_L4   = 0;
      public static final int  ID_L8   = 51;
      public static final int  ID_M    = 6;
      public static final int  ID_M0   = 18;
      public static final int  ID_M3   = 5;
      public static final int  ID_M4   = 1;
      /**
       * The suffix-5 names stay small, from 0 to 4, with ID_s5 = 4 the largest. Any array of at
       * least five elements is in range for every one of them.
       */
      public static final int  ID_M5   = 0;
      public static final int  ID_M7   = 0;
      public static final int  ID_M8   = 52;
      public static final int  ID_N    = 7;
      public static final int  ID_N0   = 19;
      public static final int  ID_N2   = 0;
      public static final int  ID_N3   = 6;
      public static final int  ID_N4   = 2;
      public static final int  ID_N7   = 1;
      public static final int  ID_N8   = 53;
      public static final int  ID_O    = 8;
      public static final int  ID_O0   = 20;
      public static final int  ID_O2   = 1;
      public static final int  ID_O4   = 3;
      public static final int  ID_O7   = 2;
      public static final int  ID_O8   = 54;
      public static final int  ID_P    = 9;
      public static final int  ID_P0   = 21;
      /**
       * ID_P1, ID_S1 and ID_W1 are all 0, and each starts a short climb: ID_Q1 = 1; ID_T1 = 1 and
       * ID_U1 = 2; ID_X1 = 1, ID_Y1 = 2 and ID_Z1 = 3. A shared suffix digit therefore does not
       * mean one counting sequence; only the value decides which element is read.
       */
      public static final int  ID_P1   = 0;
      public static final int  ID_P2   = 2;
      public static final int  ID_P3   = 0;
      public static final int  ID_P4   = 4;
      public static final int  ID_P7   = 3;
      public static final int  ID_P8   = 55;
      public static final int  ID_Q    = 10;
      /**
       * ID_P0 is 21 and ID_Q0 is 23, so the run that starts at ID_A0 = 6 skips 22. ID_c0 = 22
       * holds that value in the lowercase run.
       */
      public static final int  ID_Q0   = 23;
      public static final int  ID_Q1   = 1;
      public static final int  ID_Q2   = 3;
      public static final int  ID_Q3   = 1;
      /**
       * ID_A4 to ID_I4 run 1 to 9, while ID_L4 to ID_P4 restart at 0 and reach 4. ID_Q4 then jumps
       * to 6, leaving 5 with no name between ID_P4 and ID_Q4.
       */
      public static final int  ID_Q4   = 6;
      public static final int  ID_Q5   = 0;
      public static final int  ID_Q7   = 4;
      public static final int  ID_Q8   = 56;
      public static final int  ID_R    = 11;
      public static final int  ID_R2   = 4;
      public static final int  ID_R3   = 2;
      public static final int  ID_R4   = 7;
      public static final int  ID_R6   = 0;
      public static final int  ID_R7   = 5;
      public static final int  ID_R8   = 57;
      public static final int  ID_S    = 12;
      public static final int  ID_S1   = 0;
      public static final int  ID_S2   = 5;
      public static final int  ID_S3   = 3;
      public static final int  ID_S4   = 8;
      public static final int  ID_S7   = 6;
      public static final int  ID_S8   = 58;
      public static final int  ID_T    = 13;
      public static final int  ID_T1   = 1;
      public static final int  ID_T2   = 6;
      public static final int  ID_T3   = 4;
      public static final int  ID_T4   = 9;
      public static final int  ID_T5   = 0;
      public static final int  ID_T7   = 7;
      public static final int  ID_T8   = 59;
      public static final int  ID_U    = 14;
      public static final int  ID_U1   = 2;
      public static final int  ID_U2   = 7;
      public static final int  ID_U3   = 5;
      public static final int  ID_U4   = 10;
      public static final int  ID_U6   = 0;
      public static final int  ID_U7   = 8;
      public static final int  ID_U8   = 60;
      public static final int  ID_V    = 15;
      /**
       * ID_V0 and ID_Y0 are 0 and ID_Z0 is 1. Meanwhile ID_u0 to ID_z0 run 0 to 5 and ID_i0 to
       * ID_q0 run 1 to 9, so a read through ID_V0 and one through ID_u0 land on the same position.
       */
      public static final int  ID_V0   = 0;
      public static final int  ID_V2   = 8;
      public static final int  ID_V3   = 6;
      public static final int  ID_V6   = 1;
      public static final int  ID_V7   = 9;
      public static final int  ID_V8   = 61;
      public static final int  ID_W    = 16;
      public static final int  ID_W1   = 0;
      public static final int  ID_W2   = 9;
      public static final int  ID_W3   = 7;
      public static final int  ID_W6   = 2;
      public static final int  ID_W7   = 10;
      public static final int  ID_W8   = 64;
      public static final int  ID_X    = 17;
      public static final int  ID_X1   = 1;
      public static final int  ID_X2   = 10;
      public static final int  ID_X3   = 8;
      public static final int  ID_X5   = 0;
      public static final int  ID_X6   = 3;
      public static final int  ID_X7   = 11;
      public static final int  ID_X8   = 65;
      public static final int  ID_Y    = 18;
      public static final int  ID_Y0   = 0;
      public static final int  ID_Y1   = 2;
      public static final int  ID_Y2   = 11;
      public static final int  ID_Y3   = 9;
      public static final int  ID_Y4   = 0;
      public static final int  ID_Y5   = 1;
      public static final int  ID_Y6   = 4;
      public static final int  ID_Y7   = 12;
      public static final int  ID_Y8   = 66;
      public static final int  ID_Z    = 19;
      public static final int  ID_Z0   = 1;
      public static final int  ID_Z1   = 3;
      public static final int  ID_Z2   = 12;
      public static final int  ID_Z3   = 10;
      public static final int  ID_Z4   = 1;
      public static final int  ID_Z5   = 2;
      public static final int  ID_Z6   = 5;
      public static final int  ID_Z7   = 13;
      public static final int  ID_Z8   = 67;
      /**
       * ID_a0 to ID_g0 run 20 to 26 and so overlap ID_O0 = 20 and ID_P0 = 21 from the uppercase
       * run. ID_a0 and ID_O0 select the same element.
       */
      public static final int  ID_a0   = 20;
      public static final int  ID_a1   = 3;
      public static final int  ID_a2   = 4;
      /**
       * ID_a3 = 15 and ID_b3 = 16 stand well above the other suffix-3 names, which stop at ID_Z3 =
       * 10. An array needs at least 17 elements for ID_b3 to be in range.
       */
      public static final int  ID_a3   = 15;
      public static final int  ID_a4   = 11;
      /**
       * ID_a6 = 3 repeats the value of ID_D6 and ID_X6. ID_a6 to ID_g6 then rise by one to 9.
       */
      public static final int  ID_a6   = 3;
      public static final int  ID_a7   = 6;
      public static final int  ID_a8   = 14;
      public static final int  ID_a9   = 68;
      public static final int  ID_b0   = 21;
      public static final int  ID_b1   = 4;
      public static final int  ID_b2   = 5;
      public static final int  ID_b3   = 16;
      public static final int  ID_b4   = 12;
      public static final int  ID_b5   = 0;
      public static final int  ID_b6   = 4;
      public static final int  ID_b7   = 7;
      public static final int  ID_b8   = 15;
      public static final int  ID_b9   = 69;
      public static final int  ID_c0   = 22;
      public static final int  ID_c1   = 5;
      public static final int  ID_c2   = 6;
      public static final int  ID_c4   = 13;
      public static final int  ID_c5   = 1;
      public static final int  ID_c6   = 5;
      public static final int  ID_c7   = 8;
      public static final int  ID_c8   = 16;
      public static final int  ID_c9   = 70;
      public static final int  ID_d0   = 23;
      public static final int  ID_d1   = 6;
      public static final int  ID_d2   = 7;
      public static final int  ID_d3   = 0;
      public static final int  ID_d4   = 14;
      public static final int  ID_d6   = 6;
      public static final int  ID_d7   = 9;
      public static final int  ID_d8   = 17;
      public static final int  ID_d9   = 71;
      public static final int  ID_e0   = 24;
      public static final int  ID_e1   = 7;
      public static final int  ID_e2   = 8;
      public static final int  ID_e4   = 15;
      public static final int  ID_e6   = 7;
      public static final int  ID_e7   = 10;
      public static final int  ID_e8   = 18;
      public static final int  ID_e9   = 72;
      public static final int  ID_f0   = 25;
      public static final int  ID_f1   = 8;
      public static final int  ID_f2   = 9;
      public static final int  ID_f4   = 16;
      public static final int  ID_f5   = 0;
      public static final int  ID_f6   = 8;
      public static final int  ID_f7   = 11;
      public static final int  ID_f8   = 19;
      public static final int  ID_f9   = 73;
      public static final int  ID_g0   = 26;
      public static final int  ID_g1   = 9;
      public static final int  ID_g2   = 10;
      /**
       * ID_f4 is 16 and ID_g4 is 19, so the lowercase suffix-4 run that starts at ID_a4 = 11 skips
       * 17 and 18. It then carries on to ID_i4 = 21.
       */
      public static final int  ID_g4   = 19;
      public static final int  ID_g5   = 1;
      public static final int  ID_g6   = 9;
      public static final int  ID_g7   = 12;
      public static final int  ID_g8   = 20;
      public static final int  ID_h1   = 10;
      public static final int  ID_h2   = 11;
      public static final int  ID_h4   = 20;
      public static final int  ID_h5   = 2;
      public static final int  ID_h7   = 13;
      public static final int  ID_h8   = 21;
      /**
       * ID_h9, ID_i9 and ID_j9 run 0 to 2, while ID_a9 to ID_f9 run 68 to 73. ID_f9 = 73 is the
       * largest value in the class. Of the arrays below, only IDS_E, IDS_z2, IDS_A2, IDS_C2,
       * IDS_w3 and IDS_L7 have more than 73 elements, so only they are in range for it.
       */
      public static final int  ID_h9   = 0;
      public static final int  ID_i0   = 1;
      public static final int  ID_i1   = 11;
      public static final int  ID_i2   = 12;
      public static final int  ID_i3   = 0;
      public static final int  ID_i4   = 21;
      public static final int  ID_i6   = 0;
      public static final int  ID_i7   = 14;
      public static final int  ID_i8   = 22;
      public static final int  ID_i9   = 1;
      public static final int  ID_j0   = 2;
      public static final int  ID_j1   = 12;
      public static final int  ID_j2   = 13;
      public static final int  ID_j3   = 1;
      public static final int  ID_j5   = 0;
      public static final int  ID_j6   = 1;
      public static final int  ID_j7   = 15;
      public static final int  ID_j8   = 23;
      public static final int  ID_j9   = 2;
      public static final int  ID_k0   = 3;
      public static final int  ID_k1   = 13;
      public static final int  ID_k2   = 14;
      public static final int  ID_k3   = 2;
      public static final int  ID_k4   = 0;
      public static final int  ID_k5   = 1;
      public static final int  ID_k6   = 2;
      public static final int  ID_k7   = 16;
      public static final int  ID_k8   = 24;
      public static final int  ID_l    = 0;
      public static final int  ID_l0   = 4;
      public static final int  ID_l1   = 14;
      public static final int  ID_l2   = 15;
      public static final int  ID_l4   = 1;
      public static final int  ID_l5   = 2;
      public static final int  ID_l6   = 3;
      public static final int  ID_l7   = 17;
      public static final int  ID_l8   = 25;
      public static final int  ID_m    = 1;
      public static final int  ID_m0   = 5;
      public static final int  ID_m1   = 15;
      public static final int  ID_m2   = 16;
      public static final int  ID_m4   = 2;
      public static final int  ID_m6   = 4;
      public static final int  ID_m7   = 18;
      public static final int  ID_m8   = 26;
      public static final int  ID_n    = 2;
      public static final int  ID_n0   = 6;
      public static final int  ID_n1   = 16;
      public static final int  ID_n2   = 17;
      public static final int  ID_n4   = 3;
      public static final int  ID_n6   = 5;
      public static final int  ID_n7   = 19;
      public static final int  ID_n8   = 27;
      public static final int  ID_o    = 3;
      public static final int  ID_o0   = 7;
      public static final int  ID_o1   = 17;
      public static final int  ID_o2   = 18;
      public static final int  ID_o5   = 0;
      public static final int  ID_o6   = 6;
      public static final int  ID_o7   = 20;
      public static final int  ID_o8   = 28;
      public static final int  ID_p    = 4;
      public static final int  ID_p0   = 8;
      public static final int  ID_p1   = 18;
      public static final int  ID_p2   = 19;
      /**
       * ID_k4 to ID_n4 count 0 to 3, ID_p4 to ID_t4 count 1 to 5, and ID_u4 to ID_x4 resume at 7
       * to 10. No name in these three runs holds 6.
       */
      public static final int  ID_p4   = 1;
      public static final int  ID_p5   = 1;
      /**
       * ID_o6 is 6 and ID_p6 is 9, so the lowercase suffix-6 run that starts at ID_i6 = 0 skips 7
       * and 8. ID_q6 = 10 follows.
       */
      public static final int  ID_p6   = 9;
      public static final int  ID_p7   = 21;
      public static final int  ID_p8   = 29;
      public static final int  ID_q    = 5;
      public static final int  ID_q0   = 9;
      public static final int  ID_q1   = 19;
      public static final int  ID_q2   = 20;
      public static final int  ID_q4   = 2;
      public static final int  ID_q5   = 2;
      public static final int  ID_q6   = 10;
      public static final int  ID_q7   = 22;
      public static final int  ID_q8   = 30;
      public static final int  ID_r    = 6;
      public static final int  ID_r1   = 20;
      public static final int  ID_r2   = 21;
      public static final int  ID_r4   = 3;
      public static final int  ID_r5   = 3;
      public static final int  ID_r7   = 23;
      public static final int  ID_r8   = 31;
      public static final int  ID_s    = 7;
      public static final int  ID_s1   = 21;
      public static final int  ID_s2   = 22;
      public static final int  ID_s4   = 4;
      public static final int  ID_s5   = 4;
      /**
       * ID_s6 to ID_w6 run 2 to 6, so they overlap ID_k6 to ID_o6 value for value. For example,
       * ID_s6 and ID_k6 both read position 2.
       */
      public static final int  ID_s6   = 2;
      public static final int  ID_s7   = 24;
      public static final int  ID_s8   = 32;
      public static final int  ID_t    = 8;
      public static final int  ID_t1   = 22;
      public static final int  ID_t2   = 23;
      public static final int  ID_t4   = 5;
      public static final int  ID_t6   = 3;
      public static final int  ID_t7   = 25;
      public static final int  ID_t8   = 33;
      public static final int  ID_u0   = 0;
      public static final int  ID_u1   = 23;
      public static final int  ID_u4   = 7;
      public static final int  ID_u6   = 4;
      public static final int  ID_u7   = 26;
      public static final int  ID_u8   = 34;
      public static final int  ID_v0   = 1;
      public static final int  ID_v1   = 24;
      /**
       * ID_v2 and ID_w2 hold 0 and 1, the same values as ID_K2 and ID_L2 and as ID_N2 and ID_O2.
       * Three pairs of names therefore read the same first two positions.
       */
      public static final int  ID_v2   = 0;
      public static final int  ID_v4   = 8;
      public static final int  ID_v6   = 5;
      public static final int  ID_v8   = 35;
      public static final int  ID_w    = 0;
      public static final int  ID_w0   = 2;
      public static final int  ID_w1   = 25;
      public static final int  ID_w2   = 1;
      public static final int  ID_w4   = 9;
      public static final int  ID_w6   = 6;
      /**
       * ID_w7 to ID_z7 run 0 to 3, and ID_a7 starts at 6, so no lowercase suffix-7 name holds 4 or
       * 5. Those values come only from ID_A7, ID_B7, ID_Q7 and ID_R7.
       */
      public static final int  ID_w7   = 0;
      public static final int  ID_w8   = 36;
      public static final int  ID_x    = 1;
      public static final int  ID_x0   = 3;
      public static final int  ID_x1   = 26;
      public static final int  ID_x4   = 10;
      public static final int  ID_x7   = 1;
      public static final int  ID_x8   = 37;
      public static final int  ID_y    = 2;
      public static final int  ID_y0   = 4;
      public static final int  ID_y1   = 27;
      public static final int  ID_y7   = 2;
      public static final int  ID_y8   = 38;
      public static final int  ID_z0   = 5;
      public static final int  ID_z1   = 28;
      public static final int  ID_z4   = 0;
      public static final int  ID_z7   = 3;
      public static final int  ID_z8   = 39;
      
      /**
       * Each IDS_ field is a final reference, but the array elements stay writable. A store such
       * as IDS_a[0] = x changes what every other reader sees, because all of them share the one
       * array object built at class initialization. IDS_a holds 29 ascending elements at positions
       * 0 to 28; a position of 29 or more throws ArrayIndexOutOfBoundsException.
       */
      public static final int[] IDS_a = new int[] { 
		  		2130968647,
				2130968654,
				2130968655,
				2130968897,
				2130968898,
				2130968899,
				2130968900,
				2130968901,
				2130968902,
				2130968944,
				2130968963,
				2130968964,
				2130968996,
				2130969125,
				2130969133,
				2130969139,
				2130969140,
				2130969144,
				2130969163,
				2130969186,
				2130969311,
				2130969458,
				2130969508,
				2130969516,
				2130969517,
				2130969639,
				2130969643,
				2130969779,
				2130969793
		};

		/**
		 * IDS_b and IDS_c each hold one element, so only position 0 is valid. IDS_b's value also
		 * opens IDS_E2, IDS_F5 and IDS_y3. IDS_c's value also appears in IDS_T0, IDS_z2, IDS_A2,
		 * IDS_C2, IDS_L7 and IDS_l9.
		 */
		public static final int[] IDS_b = new int[] { 
		  		16842931
		};

		public static final int[] IDS_c = new int[] { 
		  		16843071
		};

		/**
		 * IDS_d has length 0. A loop over it runs zero times, and any indexed read, even at
		 * position 0, throws ArrayIndexOutOfBoundsException, so callers must check its length
		 * before indexing. IDS_z is empty in the same way, but the two are distinct objects: ==
		 * between them is false, while java.util.Arrays.equals reports them equal.
		 */
		public static final int[] IDS_d = new int[] {

		};

		/**
		 * Six elements. Five of them also occur in IDS_a: IDS_e positions 0, 1, 3, 4 and 5 hold
		 * the values at IDS_a positions 0, 1, 13, 26 and 28. IDS_e[2], 2130968812, is not in
		 * IDS_a.
		 */
		public static final int[] IDS_e = new int[] { 
		  		2130968647,
				2130968654,
				2130968812,
				2130969125,
				2130969643,
				2130969793
		};

		public static final int[] IDS_f = new int[] { 
		  		2130969023,
				2130969170
		};

		public static final int[] IDS_g = new int[] { 
		  		16842994,
				2130968722,
				2130968725,
				2130969300,
				2130969301,
				2130969454,
				2130969581,
				2130969589
		};

		/**
		 * IDS_h and IDS_M6 list the same six values in the same order but are separate array
		 * objects. == between them is false, Arrays.equals is true, and a write through one leaves
		 * the other unchanged.
		 */
		public static final int[] IDS_h = new int[] { 
		  		16843036,
				16843156,
				16843157,
				16843158,
				16843532,
				16843533
		};

		/**
		 * IDS_i[1] equals IDS_j[0] and the only element of IDS_N6. A search for that value finds
		 * it at position 1 here but at 0 in the other two.
		 */
		public static final int[] IDS_i = new int[] { 
		  		16842960,
				16843161
		};

		public static final int[] IDS_j = new int[] { 
		  		16843161,
				16843849,
				16843850,
				16843851
		};

		/**
		 * Nine elements at positions 0 to 8; the first three are smaller than the rest. IDS_k[3]
		 * equals the single element of IDS_H2.
		 */
		public static final int[] IDS_k = new int[] { 
		  		16842964,
				16843919,
				16844096,
				2130968996,
				2130969024,
				2130969289,
				2130969290,
				2130969291,
				2130969629
		};

		public static final int[] IDS_u = new int[] { 
		  		2130969620,
				2130969621,
				2130969625,
				2130969626
		};

		/**
		 * Three values that rise by exactly one, from 2130969285 to 2130969287.
		 */
		public static final int[] IDS_v = new int[] { 
		  		2130969285,
				2130969286,
				2130969287
		};

		/**
		 * Empty like IDS_d, so every index constant, even one equal to 0, is out of range for it.
		 */
		public static final int[] IDS_z = new int[] {

		};

		/**
		 * IDS_A and IDS_B each put one small value first and three larger ones after. In IDS_B the
		 * three larger values, 2130969770 to 2130969772, are consecutive; in IDS_A only the last
		 * two are.
		 */
		public static final int[] IDS_A = new int[] { 
		  		16843033,
				2130969608,
				2130969776,
				2130969777
		};

		public static final int[] IDS_B = new int[] { 
		  		16843074,
				2130969770,
				2130969771,
				2130969772
		};

		/**
		 * Seven elements at positions 0 to 6. IDS_C[0] is also the first element of IDS_D, IDS_X0,
		 * IDS_i5, IDS_U5, IDS_V5, IDS_g9 and IDS_l9, so those arrays agree at position 0 and
		 * differ after it.
		 */
		public static final int[] IDS_C = new int[] { 
		  		16842804,
				16843117,
				16843118,
				16843119,
				16843120,
				16843666,
				16843667
		};

		/**
		 * 22 elements at positions 0 to 21. IDS_D[16], [17], [20] and [21] hold the same values as
		 * IDS_v7[12] to [15], so one value sits at different positions in the two arrays.
		 */
		public static final int[] IDS_D = new int[] { 
		  		16842804,
				2130968640,
				2130968641,
				2130968642,
				2130968643,
				2130968644,
				2130968976,
				2130968977,
				2130968978,
				2130968979,
				2130968981,
				2130968982,
				2130968983,
				2130968984,
				2130969000,
				2130969056,
				2130969092,
				2130969101,
				2130969214,
				2130969293,
				2130969685,
				2130969740
		};

		/**
		 * The largest array: 127 elements at positions 0 to 126, with two small values and then
		 * 125 large ascending ones. Every constant in the class, up to 73, is in range here. Runs
		 * such as 2130968578 to 2130968590 step by one, but 2130968591 is absent, so past that gap
		 * a difference in position no longer equals the difference in value.
		 */
		public static final int[] IDS_E = new int[] { 
		  		16842839,
				16842926,
				2130968578,
				2130968579,
				2130968580,
				2130968581,
				2130968582,
				2130968583,
				2130968584,
				2130968585,
				2130968586,
				2130968587,
				2130968588,
				2130968589,
				2130968590,
				2130968592,
				2130968593,
				2130968594,
				2130968595,
				2130968596,
				2130968597,
				2130968598,
				2130968599,
				2130968600,
				2130968601,
				2130968602,
				2130968603,
				2130968604,
				2130968605,
				2130968606,
				2130968607,
				2130968608,
				2130968609,
				2130968610,
				2130968615,
				2130968617,
				2130968618,
				2130968619,
				2130968620,
				2130968638,
				2130968695,
				2130968714,
				2130968715,
				2130968716,
				2130968717,
				2130968718,
				2130968727,
				2130968728,
				2130968755,
				2130968766,
				2130968825,
				2130968826,
				2130968827,
				2130968829,
				2130968830,
				2130968831,
				2130968832,
				2130968857,
				2130968859,
				2130968881,
				2130968912,
				2130968960,
				2130968961,
				2130968962,
				2130968966,
				2130968971,
				2130968989,
				2130968990,
				2130968993,
				2130968994,
				2130968995,
				2130969139,
				2130969157,
				2130969296,
				2130969297,
				2130969298,
				2130969299,
				2130969302,
				2130969303,
				2130969304,
				2130969305,
				2130969306,
				2130969307,
				2130969308,
				2130969309,
				2130969310,
				2130969485,
				2130969486,
				2130969487,
				2130969507,
				2130969509,
				2130969524,
				2130969526,
				2130969527,
				2130969528,
				2130969553,
				2130969554,
				2130969555,
				2130969556,
				2130969599,
				2130969600,
				2130969650,
				2130969708,
				2130969710,
				2130969711,
				2130969712,
				2130969714,
				2130969715,
				2130969716,
				2130969717,
				2130969728,
				2130969729,
				2130969796,
				2130969797,
				2130969799,
				2130969800,
				2130969838,
				2130969852,
				2130969853,
				2130969854,
				2130969855,
				2130969856,
				2130969857,
				2130969858,
				2130969859,
				2130969860,
				2130969861
		};

		/**
		 * 27 elements at positions 0 to 26. From position 2, the values climb by one from
		 * 2130968658 to 2130968662, skip 2130968663, and then run from 2130968664 to 2130968674.
		 */
		public static final int[] IDS_F = new int[] { 
		  		2130968636,
				2130968648,
				2130968658,
				2130968659,
				2130968660,
				2130968661,
				2130968662,
				2130968664,
				2130968665,
				2130968666,
				2130968667,
				2130968668,
				2130968669,
				2130968670,
				2130968671,
				2130968672,
				2130968673,
				2130968674,
				2130969141,
				2130969142,
				2130969213,
				2130969385,
				2130969389,
				2130969464,
				2130969466,
				2130969836,
				2130969837
		};

		/**
		 * Ten elements: one small value at position 0, followed by nine larger ones in ascending
		 * order.
		 */
		public static final int[] IDS_h0 = new int[] { 
		  		16843065,
				2130969130,
				2130969164,
				2130969169,
				2130969398,
				2130969573,
				2130969575,
				2130969808,
				2130969811,
				2130969818
		};

		/**
		 * 17 elements at positions 0 to 16. Positions 3 to 9 hold seven consecutive values,
		 * 2130969042 to 2130969048. Positions 13 to 15 (2130969477, 2130969479, 2130969480)
		 * reappear in both IDS_t0 and IDS_q3.
		 */
		public static final int[] IDS_r0 = new int[] { 
		  		2130968616,
				2130968656,
				2130968996,
				2130969042,
				2130969043,
				2130969044,
				2130969045,
				2130969046,
				2130969047,
				2130969048,
				2130969134,
				2130969394,
				2130969457,
				2130969477,
				2130969479,
				2130969480,
				2130969538
		};

		/**
		 * Five elements. The last two, 2130969560 and 2130969568, are the same pair that makes up
		 * all of IDS_a5.
		 */
		public static final int[] IDS_s0 = new int[] { 
		  		16843072,
				2130968887,
				2130969180,
				2130969560,
				2130969568
		};

		/**
		 * 24 elements at positions 0 to 23. It opens with three small values and ends with
		 * 2130969572. The pair 2130969560, 2130969568 sits at positions 21 and 22.
		 */
		public static final int[] IDS_t0 = new int[] { 
		  		16843039,
				16843040,
				16843840,
				2130968656,
				2130968681,
				2130968682,
				2130968683,
				2130968684,
				2130968685,
				2130968687,
				2130968688,
				2130968689,
				2130968690,
				2130969108,
				2130969332,
				2130969333,
				2130969334,
				2130969477,
				2130969479,
				2130969480,
				2130969484,
				2130969560,
				2130969568,
				2130969572
		};

		/**
		 * A single element, so only position 0 is in range. ID_A3 or ID_G, both 0, read it, while
		 * ID_A4 = 1 would throw.
		 */
		public static final int[] IDS_R0 = new int[] { 
		  		2130968621
		};

		public static final int[] IDS_S0 = new int[] { 
		  		2130969523,
				2130969571
		};

		/**
		 * 13 elements at positions 0 to 12. Its values 2130968903, 2130968904, 2130968906,
		 * 2130968907 and 2130968909 also appear in IDS_h6, which adds 2130968905 and 2130968908
		 * between them.
		 */
		public static final int[] IDS_T0 = new int[] { 
		  		16843071,
				16843072,
				2130968731,
				2130968732,
				2130968733,
				2130968735,
				2130968736,
				2130968737,
				2130968903,
				2130968904,
				2130968906,
				2130968907,
				2130968909
		};

		/**
		 * Eleven consecutive values, so IDS_U0[i] equals 2130968739 + i for every valid i from 0
		 * to 10. An inserted entry would break that relation for all later positions.
		 */
		public static final int[] IDS_U0 = new int[] { 
		  		2130968739,
				2130968740,
				2130968741,
				2130968742,
				2130968743,
				2130968744,
				2130968745,
				2130968746,
				2130968747,
				2130968748,
				2130968749
		};

		public static final int[] IDS_W0 = new int[] { 
		  		16843016,
				2130968752,
				2130968753,
				2130968754
		};

		/**
		 * 42 elements at positions 0 to 41: seven small values at positions 0 to 6, then 35 large
		 * ones. ID_B8 = 41 reads the last element, while ID_O8 = 54, or any constant of 42 or
		 * more, throws here.
		 */
		public static final int[] IDS_X0 = new int[] { 
		  		16842804,
				16842901,
				16842904,
				16842923,
				16843039,
				16843087,
				16843237,
				2130968758,
				2130968759,
				2130968763,
				2130968764,
				2130968767,
				2130968768,
				2130968769,
				2130968771,
				2130968772,
				2130968773,
				2130968774,
				2130968775,
				2130968776,
				2130968777,
				2130968782,
				2130968783,
				2130968784,
				2130968786,
				2130968805,
				2130968806,
				2130968807,
				2130968808,
				2130968809,
				2130968810,
				2130968811,
				2130969012,
				2130969131,
				2130969145,
				2130969149,
				2130969540,
				2130969560,
				2130969568,
				2130969578,
				2130969730,
				2130969745
		};

		/**
		 * Seven elements. IDS_M1[4] and IDS_M1[6], 2130969557 and 2130969591, are also IDS_j4[2]
		 * and IDS_j4[3].
		 */
		public static final int[] IDS_M1 = new int[] { 
		  		2130968757,
				2130968778,
				2130968779,
				2130968780,
				2130969557,
				2130969590,
				2130969591
		};

		public static final int[] IDS_N1 = new int[] { 
		  		2130969165,
				2130969167,
				2130969168
		};

		public static final int[] IDS_O1 = new int[] { 
		  		2130968801,
				2130968804
		};

		/**
		 * Three elements. IDS_R1[1], 2130969363, is the only element of IDS_L5.
		 */
		public static final int[] IDS_R1 = new int[] { 
		  		2130968802,
				2130969363,
				2130969558
		};

		/**
		 * 24 elements at positions 0 to 23. Positions 4 to 11 hold eight consecutive values,
		 * 2130969026 to 2130969033. IDS_V1[18], 2130969779, is also IDS_a[27].
		 */
		public static final int[] IDS_V1 = new int[] { 
		  		2130968816,
				2130968817,
				2130968818,
				2130968910,
				2130969026,
				2130969027,
				2130969028,
				2130969029,
				2130969030,
				2130969031,
				2130969032,
				2130969033,
				2130969041,
				2130969103,
				2130969388,
				2130969547,
				2130969549,
				2130969630,
				2130969779,
				2130969781,
				2130969782,
				2130969789,
				2130969792,
				2130969795
		};

		public static final int[] IDS_u2 = new int[] { 
		  		2130969223,
				2130969224
		};

		/**
		 * Five elements: three small, then two large. IDS_x2[0] is also IDS_o3[0] and IDS_C5[2].
		 */
		public static final int[] IDS_x2 = new int[] { 
		  		16843173,
				16843551,
				16844359,
				2130968622,
				2130969209
		};

		/**
		 * Four elements. IDS_y2[0], [1] and [2] also appear in IDS_K4 at positions 0, 1 and 5, and
		 * IDS_y2[3] does not appear there. The two arrays share a start but not the positions of
		 * later values.
		 */
		public static final int[] IDS_y2 = new int[] { 
		  		16843015,
				2130968719,
				2130968729,
				2130968730
		};

		/**
		 * 124 elements at positions 0 to 123, so every constant is in range. IDS_z2, IDS_C2 and
		 * IDS_A2 share long stretches such as 2130969072 to 2130969084, but each one inserts or
		 * drops a few values. The same position in the three arrays therefore usually holds
		 * different values.
		 */
		public static final int[] IDS_z2 = new int[] { 
		  		16842948,
				16842960,
				16842972,
				16842996,
				16842997,
				16842999,
				16843000,
				16843001,
				16843002,
				16843039,
				16843040,
				16843071,
				16843072,
				16843551,
				16843552,
				16843553,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843701,
				16843702,
				16843770,
				16843840,
				2130968625,
				2130968628,
				2130968676,
				2130968677,
				2130968678,
				2130968751,
				2130968892,
				2130968893,
				2130968975,
				2130969072,
				2130969073,
				2130969074,
				2130969075,
				2130969076,
				2130969077,
				2130969078,
				2130969079,
				2130969080,
				2130969081,
				2130969082,
				2130969083,
				2130969084,
				2130969086,
				2130969087,
				2130969088,
				2130969089,
				2130969090,
				2130969121,
				2130969225,
				2130969226,
				2130969227,
				2130969228,
				2130969229,
				2130969230,
				2130969231,
				2130969232,
				2130969233,
				2130969234,
				2130969235,
				2130969236,
				2130969237,
				2130969238,
				2130969239,
				2130969240,
				2130969241,
				2130969242,
				2130969243,
				2130969244,
				2130969245,
				2130969246,
				2130969247,
				2130969248,
				2130969249,
				2130969250,
				2130969251,
				2130969252,
				2130969253,
				2130969254,
				2130969255,
				2130969256,
				2130969257,
				2130969258,
				2130969259,
				2130969260,
				2130969261,
				2130969262,
				2130969263,
				2130969264,
				2130969265,
				2130969266,
				2130969267,
				2130969268,
				2130969269,
				2130969270,
				2130969272,
				2130969273,
				2130969274,
				2130969275,
				2130969276,
				2130969277,
				2130969278,
				2130969279,
				2130969280,
				2130969283,
				2130969288,
				2130969448,
				2130969449,
				2130969493,
				2130969500,
				2130969505,
				2130969518,
				2130969519,
				2130969520,
				2130969821,
				2130969823,
				2130969825,
				2130969843
		};

		/**
		 * 115 elements at positions 0 to 114. Unlike IDS_z2 and IDS_C2, it includes 2130969217. It
		 * ends with 2130969283, 2130969284 and 2130969288 rather than going on into the 2130969448
		 * range.
		 */
		public static final int[] IDS_A2 = new int[] { 
		  		16842948,
				16842965,
				16842966,
				16842967,
				16842968,
				16842969,
				16842972,
				16842996,
				16842997,
				16842998,
				16842999,
				16843000,
				16843001,
				16843002,
				16843039,
				16843040,
				16843071,
				16843072,
				16843699,
				16843700,
				16843701,
				16843702,
				16843840,
				16844091,
				16844092,
				2130968676,
				2130968677,
				2130968678,
				2130968751,
				2130968790,
				2130968791,
				2130968792,
				2130968793,
				2130968794,
				2130968889,
				2130968892,
				2130968893,
				2130969072,
				2130969073,
				2130969074,
				2130969075,
				2130969076,
				2130969077,
				2130969078,
				2130969079,
				2130969080,
				2130969081,
				2130969082,
				2130969083,
				2130969084,
				2130969086,
				2130969087,
				2130969088,
				2130969089,
				2130969090,
				2130969121,
				2130969217,
				2130969225,
				2130969226,
				2130969227,
				2130969228,
				2130969229,
				2130969230,
				2130969231,
				2130969232,
				2130969233,
				2130969234,
				2130969235,
				2130969236,
				2130969237,
				2130969238,
				2130969239,
				2130969240,
				2130969241,
				2130969242,
				2130969243,
				2130969244,
				2130969245,
				2130969246,
				2130969247,
				2130969248,
				2130969249,
				2130969250,
				2130969251,
				2130969252,
				2130969253,
				2130969254,
				2130969255,
				2130969256,
				2130969257,
				2130969258,
				2130969259,
				2130969260,
				2130969261,
				2130969262,
				2130969263,
				2130969264,
				2130969265,
				2130969266,
				2130969267,
				2130969268,
				2130969269,
				2130969270,
				2130969272,
				2130969273,
				2130969274,
				2130969275,
				2130969276,
				2130969277,
				2130969278,
				2130969279,
				2130969280,
				2130969283,
				2130969284,
				2130969288
		};

		public static final int[] IDS_B2 = new int[] { 
		  		2130968895,
				2130969504
		};

		/**
		 * 123 elements at positions 0 to 122. It matches IDS_z2 at positions 0 to 12, then differs
		 * at 13, where it holds 16843189 and IDS_z2 holds 16843551. It also lacks 2130969243 and
		 * 2130969266, among others, so a position valid in both arrays does not give the same
		 * value after that point.
		 */
		public static final int[] IDS_C2 = new int[] { 
		  		16842948,
				16842960,
				16842972,
				16842996,
				16842997,
				16842999,
				16843000,
				16843001,
				16843002,
				16843039,
				16843040,
				16843071,
				16843072,
				16843189,
				16843190,
				16843551,
				16843552,
				16843553,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843701,
				16843702,
				16843770,
				16843840,
				2130968625,
				2130968628,
				2130968676,
				2130968677,
				2130968678,
				2130968751,
				2130968888,
				2130968892,
				2130968893,
				2130968959,
				2130968975,
				2130969072,
				2130969073,
				2130969074,
				2130969075,
				2130969076,
				2130969077,
				2130969078,
				2130969079,
				2130969080,
				2130969081,
				2130969082,
				2130969083,
				2130969084,
				2130969086,
				2130969087,
				2130969088,
				2130969089,
				2130969090,
				2130969121,
				2130969225,
				2130969226,
				2130969227,
				2130969228,
				2130969229,
				2130969230,
				2130969231,
				2130969232,
				2130969233,
				2130969234,
				2130969235,
				2130969236,
				2130969237,
				2130969238,
				2130969239,
				2130969240,
				2130969241,
				2130969242,
				2130969244,
				2130969245,
				2130969246,
				2130969247,
				2130969248,
				2130969249,
				2130969250,
				2130969251,
				2130969252,
				2130969253,
				2130969254,
				2130969255,
				2130969256,
				2130969257,
				2130969258,
				2130969259,
				2130969260,
				2130969261,
				2130969262,
				2130969263,
				2130969264,
				2130969265,
				2130969267,
				2130969268,
				2130969269,
				2130969270,
				2130969272,
				2130969273,
				2130969274,
				2130969275,
				2130969276,
				2130969277,
				2130969278,
				2130969279,
				2130969280,
				2130969283,
				2130969288,
				2130969448,
				2130969449,
				2130969493,
				2130969500,
				2130969505,
				2130969520,
				2130969618,
				2130969823,
				2130969825
		};

		public static final int[] IDS_D2 = new int[] { 
		  		2130969208,
				2130969628
		};

		/**
		 * Seven elements. IDS_E2[0] is the single value of IDS_b, and positions 1 to 3 hold the
		 * consecutive values 2130969220 to 2130969222.
		 */
		public static final int[] IDS_E2 = new int[] { 
		  		16842931,
				2130969220,
				2130969221,
				2130969222,
				2130969271,
				2130969281,
				2130969282
		};

		/**
		 * Eleven elements. Positions 1 to 6 run 2130968938 to 2130968943 and positions 7 to 9 run
		 * 2130968945 to 2130968947. 2130968944 is absent here, though IDS_a[9] holds it.
		 */
		public static final int[] IDS_F2 = new int[] { 
		  		2130968635,
				2130968938,
				2130968939,
				2130968940,
				2130968941,
				2130968942,
				2130968943,
				2130968945,
				2130968946,
				2130968947,
				2130969396
		};

		public static final int[] IDS_G2 = new int[] { 
		  		2130968633,
				2130968634,
				2130968675,
				2130968824,
				2130968980,
				2130969107,
				2130969598,
				2130969751
		};

		/**
		 * A single element, 2130968996. That value also occurs in IDS_a, IDS_k, IDS_r0, IDS_I2,
		 * IDS_M2, IDS_O3, IDS_D5, IDS_F5, IDS_U5 and IDS_z6, at different positions: for example
		 * 12 in IDS_a, 3 in IDS_k and 1 in IDS_I2.
		 */
		public static final int[] IDS_H2 = new int[] { 
		  		2130968996
		};

		/**
		 * Seven elements. IDS_I2[4] and IDS_I2[5], 2130969131 and 2130969578, also occur in
		 * IDS_M2.
		 */
		public static final int[] IDS_I2 = new int[] { 
		  		2130968815,
				2130968996,
				2130969034,
				2130969035,
				2130969131,
				2130969578,
				2130969582
		};

		/**
		 * Two consecutive values. IDS_J2[0] is the single element of IDS_c3.
		 */
		public static final int[] IDS_J2 = new int[] { 
		  		2130968679,
				2130968680
		};

		/**
		 * 17 elements at positions 0 to 16. Its first value, 16842766, is also first in IDS_j4,
		 * IDS_t5, IDS_x6 and IDS_L7, but second in IDS_u5.
		 */
		public static final int[] IDS_M2 = new int[] { 
		  		16842766,
				2130968656,
				2130968657,
				2130968694,
				2130968996,
				2130969012,
				2130969049,
				2130969050,
				2130969131,
				2130969143,
				2130969387,
				2130969515,
				2130969540,
				2130969560,
				2130969568,
				2130969578,
				2130969832
		};

		public static final int[] IDS_c3 = new int[] { 
		  		2130968679
		};

		public static final int[] IDS_e3 = new int[] { 
		  		2130969197,
				2130969294
		};

		/**
		 * Seven consecutive values, so IDS_f3[i] is 2130969093 + i for i from 0 to 6.
		 */
		public static final int[] IDS_f3 = new int[] { 
		  		2130969093,
				2130969094,
				2130969095,
				2130969096,
				2130969097,
				2130969098,
				2130969099
		};

		/**
		 * Ten elements: five small, then five large. Positions 6 to 8 hold 2130969100 to
		 * 2130969102, and IDS_g3[7], 2130969101, also sits at IDS_D[17] and IDS_v7[13].
		 */
		public static final int[] IDS_g3 = new int[] { 
		  		16844082,
				16844083,
				16844095,
				16844143,
				16844144,
				2130969091,
				2130969100,
				2130969101,
				2130969102,
				2130969830
		};

		public static final int[] IDS_h3 = new int[] { 
		  		16843017,
				16843264,
				2130969105
		};

		/**
		 * Three elements. IDS_m3 keeps IDS_l3[0] and IDS_l3[2] but drops the middle value.
		 * Position 1 therefore holds 16842960 here but 16842961 in IDS_m3.
		 */
		public static final int[] IDS_l3 = new int[] { 
		  		16842755,
				16842960,
				16842961
		};

		public static final int[] IDS_m3 = new int[] { 
		  		16842755,
				16842961
		};

		/**
		 * Twelve elements at positions 0 to 11. Positions 8 to 11 run 16844048 to 16844051, and
		 * IDS_o3[1], 16844052, is one above IDS_n3[11].
		 */
		public static final int[] IDS_n3 = new int[] { 
		  		16843165,
				16843166,
				16843169,
				16843170,
				16843171,
				16843172,
				16843265,
				16843275,
				16844048,
				16844049,
				16844050,
				16844051
		};

		public static final int[] IDS_o3 = new int[] { 
		  		16843173,
				16844052
		};

		/**
		 * 14 elements. Positions 5 to 8 run 2130969158 to 2130969161, and positions 10 to 12 run
		 * 2130969542 to 2130969544.
		 */
		public static final int[] IDS_p3 = new int[] { 
		  		2130968624,
				2130968691,
				2130968713,
				2130968911,
				2130968932,
				2130969158,
				2130969159,
				2130969160,
				2130969161,
				2130969475,
				2130969542,
				2130969543,
				2130969544,
				2130969845
		};

		/**
		 * Eight elements. The first six match IDS_t0[14] to IDS_t0[19], and IDS_q3[7] equals
		 * IDS_t0[20]. IDS_q3[6], 2130969482, is absent from IDS_t0, so the two arrays fall out of
		 * step after position 5.
		 */
		public static final int[] IDS_q3 = new int[] { 
		  		2130969332,
				2130969333,
				2130969334,
				2130969477,
				2130969479,
				2130969480,
				2130969482,
				2130969484
		};

		/**
		 * 19 elements at positions 0 to 18, the first ten consecutive from 16843551 to 16843560.
		 * IDS_m9 holds nine of those, 16843552 to 16843560, followed by the same 16843770 and
		 * 16843840.
		 */
		public static final int[] IDS_r3 = new int[] { 
		  		16843551,
				16843552,
				16843553,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843770,
				16843840,
				2130968937,
				2130969106,
				2130969448,
				2130969450,
				2130969821,
				2130969823,
				2130969825
		};

		/**
		 * 21 elements at positions 0 to 20. The first 16 values are the same as IDS_u3's. After
		 * that, IDS_s3[16] to [20] hold 2130969847 to 2130969851, while IDS_u3[16] to [20] hold
		 * 2130969846 to 2130969850, so position 16 gives values one apart in the two arrays.
		 */
		public static final int[] IDS_s3 = new int[] { 
		  		16843551,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843770,
				16843840,
				2130968937,
				2130969106,
				2130969448,
				2130969450,
				2130969823,
				2130969825,
				2130969847,
				2130969848,
				2130969849,
				2130969850,
				2130969851
		};

		public static final int[] IDS_t3 = new int[] { 
		  		2130968937,
				2130968975,
				2130969106,
				2130969206,
				2130969450,
				2130969493,
				2130969495,
				2130969496,
				2130969497,
				2130969498,
				2130969592,
				2130969823
		};

		/**
		 * IDS_u3[20] is 2130969850, the value at IDS_s3[19], and IDS_u3 has no 2130969851.
		 */
		public static final int[] IDS_u3 = new int[] { 
		  		16843551,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843770,
				16843840,
				2130968937,
				2130969106,
				2130969448,
				2130969450,
				2130969823,
				2130969825,
				2130969846,
				2130969847,
				2130969848,
				2130969849,
				2130969850
		};

		/**
		 * 13 elements with runs of consecutive values: 2130969450 to 2130969452 at positions 1 to
		 * 3, 2130969827 to 2130969829 at 7 to 9, and 2130969840 to 2130969842 at 10 to 12.
		 */
		public static final int[] IDS_v3 = new int[] { 
		  		2130969106,
				2130969450,
				2130969451,
				2130969452,
				2130969467,
				2130969469,
				2130969470,
				2130969827,
				2130969828,
				2130969829,
				2130969840,
				2130969841,
				2130969842
		};

		/**
		 * 76 elements at positions 0 to 75. Every constant up to 73 is in range, and no constant
		 * reaches 74 or 75. The run from 2130969225 to 2130969258 steps by one, then 2130969259 is
		 * skipped.
		 */
		public static final int[] IDS_w3 = new int[] { 
		  		16842948,
				16842996,
				16842997,
				16842999,
				16843000,
				16843001,
				16843002,
				16843701,
				16843702,
				2130968676,
				2130968677,
				2130968678,
				2130968751,
				2130968892,
				2130968893,
				2130969121,
				2130969225,
				2130969226,
				2130969227,
				2130969228,
				2130969229,
				2130969230,
				2130969231,
				2130969232,
				2130969233,
				2130969234,
				2130969235,
				2130969236,
				2130969237,
				2130969238,
				2130969239,
				2130969240,
				2130969241,
				2130969242,
				2130969243,
				2130969244,
				2130969245,
				2130969246,
				2130969247,
				2130969248,
				2130969249,
				2130969250,
				2130969251,
				2130969252,
				2130969253,
				2130969254,
				2130969255,
				2130969256,
				2130969257,
				2130969258,
				2130969260,
				2130969261,
				2130969262,
				2130969263,
				2130969264,
				2130969265,
				2130969266,
				2130969267,
				2130969268,
				2130969269,
				2130969270,
				2130969272,
				2130969273,
				2130969274,
				2130969275,
				2130969276,
				2130969277,
				2130969278,
				2130969279,
				2130969280,
				2130969283,
				2130969288,
				2130969386,
				2130969391,
				2130969397,
				2130969401
		};

		public static final int[] IDS_x3 = new int[] { 
		  		16842927,
				16842948,
				16843046,
				16843047,
				16843048,
				2130968964,
				2130968969,
				2130969392,
				2130969576
		};

		public static final int[] IDS_y3 = new int[] { 
		  		16842931,
				16842996,
				16842997,
				16843137
		};

		public static final int[] IDS_z3 = new int[] { 
		  		2130969162,
				2130969166,
				2130969817
		};

		public static final int[] IDS_D3 = new int[] { 
		  		16843436,
				16843437
		};

		/**
		 * Five elements; the first four run 2130968649 to 2130968652. The last, 2130968656, also
		 * appears in IDS_r0, IDS_t0, IDS_M2, IDS_O3, IDS_o4, IDS_m5, IDS_D5, IDS_U5, IDS_V5,
		 * IDS_r6, IDS_z6, IDS_l9 and IDS_q9.
		 */
		public static final int[] IDS_E3 = new int[] { 
		  		2130968649,
				2130968650,
				2130968651,
				2130968652,
				2130968656
		};

		/**
		 * Six consecutive values, so IDS_F3[i] is 2130969335 + i for i from 0 to 5.
		 */
		public static final int[] IDS_F3 = new int[] { 
		  		2130969335,
				2130969336,
				2130969337,
				2130969338,
				2130969339,
				2130969340
		};

		public static final int[] IDS_G3 = new int[] { 
		  		16843296,
				16843916,
				2130968988,
				2130969585,
				2130969586,
				2130969587,
				2130969588
		};

		/**
		 * 22 elements at positions 0 to 21. Positions 1 to 4 hold 16843191 to 16843194, the four
		 * values that open IDS_y4, where they sit at positions 0 to 3.
		 */
		public static final int[] IDS_O3 = new int[] { 
		  		16842964,
				16843191,
				16843192,
				16843193,
				16843194,
				16843237,
				2130968656,
				2130968657,
				2130968920,
				2130968996,
				2130969144,
				2130969146,
				2130969147,
				2130969148,
				2130969150,
				2130969151,
				2130969540,
				2130969560,
				2130969568,
				2130969631,
				2130969632,
				2130969794
		};

		public static final int[] IDS_j4 = new int[] { 
		  		16842766,
				2130968756,
				2130969557,
				2130969591
		};

		public static final int[] IDS_o4 = new int[] { 
		  		16843277,
				2130968656,
				2130968948,
				2130968949,
				2130968950,
				2130968951,
				2130969463,
				2130969525,
				2130969866,
				2130969867,
				2130969868
		};

		public static final int[] IDS_y4 = new int[] { 
		  		16843191,
				16843192,
				16843193,
				16843194,
				2130969178,
				2130969190,
				2130969191,
				2130969198,
				2130969199,
				2130969204
		};

		public static final int[] IDS_J4 = new int[] { 
		  		16843237,
				2130968734,
				2130968758,
				2130968760,
				2130968761,
				2130968762,
				2130968763,
				2130969540,
				2130969560,
				2130969568,
				2130969622,
				2130969631,
				2130969632
		};

		/**
		 * Eleven elements. Its last value, 2130969834, is the only element of IDS_Q6 and the last
		 * of IDS_X4. IDS_X4 also holds IDS_K4[5].
		 */
		public static final int[] IDS_K4 = new int[] { 
		  		16843015,
				2130968719,
				2130968721,
				2130968723,
				2130968724,
				2130968729,
				2130968750,
				2130968765,
				2130969013,
				2130969020,
				2130969834
		};

		public static final int[] IDS_V4 = new int[] { 
		  		2130969623,
				2130969624
		};

		public static final int[] IDS_W4 = new int[] { 
		  		2130968965,
				2130968967,
				2130968968,
				2130968970,
				2130969215
		};

		public static final int[] IDS_X4 = new int[] { 
		  		2130968729,
				2130969834
		};

		public static final int[] IDS_a5 = new int[] { 
		  		2130969560,
				2130969568
		};

		/**
		 * Seven elements in two runs: 2130969755 to 2130969758 at positions 0 to 3, and 2130969812
		 * to 2130969814 at 4 to 6.
		 */
		public static final int[] IDS_d5 = new int[] { 
		  		2130969755,
				2130969756,
				2130969757,
				2130969758,
				2130969812,
				2130969813,
				2130969814
		};

		/**
		 * IDS_e5 and IDS_i5 differ only at position 0 and share positions 1 and 2. The value at
		 * position 2, 2130969293, is also IDS_D[19].
		 */
		public static final int[] IDS_e5 = new int[] { 
		  		16843958,
				16844159,
				2130969293
		};

		public static final int[] IDS_i5 = new int[] { 
		  		16842804,
				16844159,
				2130969293
		};

		public static final int[] IDS_m5 = new int[] { 
		  		2130968656,
				2130968803,
				2130969207
		};

		public static final int[] IDS_n5 = new int[] { 
		  		2130969312,
				2130969314,
				2130969457,
				2130969640,
				2130969780
		};

		/**
		 * Six elements. The first five also appear in IDS_u5, at positions 1, 2, 4, 5 and 6.
		 * IDS_t5[5], 16843232, does not appear there, and IDS_u5[7] holds 16843233 instead.
		 */
		public static final int[] IDS_t5 = new int[] { 
		  		16842766,
				16842960,
				16843156,
				16843230,
				16843231,
				16843232
		};

		public static final int[] IDS_u5 = new int[] { 
		  		16842754,
				16842766,
				16842960,
				16843014,
				16843156,
				16843230,
				16843231,
				16843233,
				16843234,
				16843235,
				16843236,
				16843237,
				16843375,
				2130968591,
				2130968611,
				2130968613,
				2130968623,
				2130968896,
				2130969150,
				2130969151,
				2130969465,
				2130969574,
				2130969802
		};

		/**
		 * Nine elements; positions 1 to 6 run 16843052 to 16843057.
		 */
		public static final int[] IDS_v5 = new int[] { 
		  		16842926,
				16843052,
				16843053,
				16843054,
				16843055,
				16843056,
				16843057,
				2130969514,
				2130969633
		};

		/**
		 * Six consecutive values, 2130969402 to 2130969407.
		 */
		public static final int[] IDS_w5 = new int[] { 
		  		2130969402,
				2130969403,
				2130969404,
				2130969405,
				2130969406,
				2130969407
		};

		/**
		 * Ten elements. Positions 6 to 8, 2130969518 to 2130969520, also appear together in
		 * IDS_z2.
		 */
		public static final int[] IDS_x5 = new int[] { 
		  		2130968625,
				2130968628,
				2130968975,
				2130969447,
				2130969449,
				2130969493,
				2130969518,
				2130969519,
				2130969520,
				2130969823
		};

		public static final int[] IDS_y5 = new int[] { 
		  		2130969468,
				2130969471
		};

		public static final int[] IDS_z5 = new int[] { 
		  		2130968631,
				2130968934,
				2130969217,
				2130969408,
				2130969448,
				2130969579
		};

		public static final int[] IDS_A5 = new int[] { 
		  		2130968952,
				2130969218
		};

		public static final int[] IDS_B5 = new int[] { 
		  		2130969682,
				2130969683,
				2130969684
		};

		public static final int[] IDS_C5 = new int[] { 
		  		16843093,
				16843097,
				16843173,
				2130969331,
				2130969560
		};

		/**
		 * 16 elements at positions 0 to 15; positions 10 to 13 run 2130969201 to 2130969204.
		 */
		public static final int[] IDS_D5 = new int[] { 
		  		2130968614,
				2130968656,
				2130968996,
				2130969176,
				2130969177,
				2130969182,
				2130969183,
				2130969187,
				2130969188,
				2130969189,
				2130969201,
				2130969202,
				2130969203,
				2130969204,
				2130969212,
				2130969393
		};

		public static final int[] IDS_E5 = new int[] { 
		  		2130969124,
				2130969185,
				2130969395,
				2130969477,
				2130969482,
				2130969484,
				2130969560,
				2130969568
		};

		/**
		 * 36 elements at positions 0 to 35, so a constant of 36 or more, such as ID_J1 = 39,
		 * throws here. Positions 16 to 23 run 2130969189 to 2130969196.
		 */
		public static final int[] IDS_F5 = new int[] { 
		  		16842931,
				16842964,
				16842973,
				16843039,
				2130968697,
				2130968967,
				2130968968,
				2130968986,
				2130968996,
				2130969124,
				2130969177,
				2130969179,
				2130969181,
				2130969182,
				2130969183,
				2130969184,
				2130969189,
				2130969190,
				2130969191,
				2130969192,
				2130969193,
				2130969194,
				2130969195,
				2130969196,
				2130969200,
				2130969202,
				2130969204,
				2130969205,
				2130969393,
				2130969560,
				2130969568,
				2130969634,
				2130969635,
				2130969636,
				2130969637,
				2130969803
		};

		public static final int[] IDS_G5 = new int[] { 
		  		2130968800,
				2130969681
		};

		/**
		 * 19 elements. Positions 11 to 15 run 2130969603 to 2130969607, and positions 16 to 18 run
		 * 2130969804 to 2130969806.
		 */
		public static final int[] IDS_H5 = new int[] { 
		  		2130968637,
				2130968972,
				2130968973,
				2130968974,
				2130969292,
				2130969382,
				2130969390,
				2130969453,
				2130969461,
				2130969473,
				2130969541,
				2130969603,
				2130969604,
				2130969605,
				2130969606,
				2130969607,
				2130969804,
				2130969805,
				2130969806
		};

		public static final int[] IDS_I5 = new int[] { 
		  		16843126,
				16843465,
				2130969474
		};

		public static final int[] IDS_J5 = new int[] { 
		  		2130969619
		};

		public static final int[] IDS_K5 = new int[] { 
		  		16842972,
				16843551,
				2130969259,
				2130969448,
				2130969843
		};

		public static final int[] IDS_L5 = new int[] { 
		  		2130969363
		};

		public static final int[] IDS_N5 = new int[] { 
		  		2130969399,
				2130969835
		};

		public static final int[] IDS_O5 = new int[] { 
		  		2130969476,
				2130969483
		};

		/**
		 * Twelve elements; positions 3 to 7 run 2130969051 to 2130969055.
		 */
		public static final int[] IDS_P5 = new int[] { 
		  		16842948,
				16842987,
				16842993,
				2130969051,
				2130969052,
				2130969053,
				2130969054,
				2130969055,
				2130969219,
				2130969539,
				2130969597,
				2130969609
		};

		public static final int[] IDS_R5 = new int[] { 
		  		2130969171
		};

		public static final int[] IDS_S5 = new int[] { 
		  		2130968686
		};

		public static final int[] IDS_U5 = new int[] { 
		  		16842804,
				16843087,
				16843088,
				2130968656,
				2130968953,
				2130968955,
				2130968996,
				2130969104,
				2130969132,
				2130969457,
				2130969631,
				2130969632,
				2130969778
		};

		/**
		 * 29 elements at positions 0 to 28, the same length as IDS_a but with different values.
		 * ID_A1 = 29 is one past the end of either array.
		 */
		public static final int[] IDS_V5 = new int[] { 
		  		16842804,
				16842970,
				16843039,
				16843087,
				16843088,
				16843296,
				16843364,
				2130968626,
				2130968627,
				2130968639,
				2130968646,
				2130968656,
				2130968805,
				2130968886,
				2130968954,
				2130969109,
				2130969124,
				2130969132,
				2130969152,
				2130969216,
				2130969521,
				2130969522,
				2130969550,
				2130969551,
				2130969552,
				2130969638,
				2130969647,
				2130969833,
				2130969844
		};

		/**
		 * Ten elements: 2130968915 to 2130968919 at positions 0 to 4, then 2130968921 to
		 * 2130968925 at 5 to 9. 2130968920 is absent here, though IDS_O3[8] holds it.
		 */
		public static final int[] IDS_W5 = new int[] { 
		  		2130968915,
				2130968916,
				2130968917,
				2130968918,
				2130968919,
				2130968921,
				2130968922,
				2130968923,
				2130968924,
				2130968925
		};

		/**
		 * Eleven elements. It ends with 2130969631 and 2130969632, which also sit next to each
		 * other in IDS_O3, IDS_J4 and IDS_U5.
		 */
		public static final int[] IDS_h6 = new int[] { 
		  		2130968903,
				2130968904,
				2130968905,
				2130968906,
				2130968907,
				2130968908,
				2130968909,
				2130969560,
				2130969568,
				2130969631,
				2130969632
		};

		public static final int[] IDS_r6 = new int[] { 
		  		16843039,
				16843040,
				16843840,
				2130968656,
				2130968681,
				2130968914,
				2130969560,
				2130969568
		};

		/**
		 * 30 elements. Positions 10 to 12 run 2130969752 to 2130969754, and positions 16 to 20 run
		 * 2130969765 to 2130969769. The last element, 2130969817, is also the last element of
		 * IDS_z3.
		 */
		public static final int[] IDS_x6 = new int[] { 
		  		16842766,
				16842788,
				16843078,
				16843486,
				16843487,
				2130969122,
				2130969123,
				2130969210,
				2130969211,
				2130969400,
				2130969752,
				2130969753,
				2130969754,
				2130969759,
				2130969760,
				2130969761,
				2130969765,
				2130969766,
				2130969767,
				2130969768,
				2130969769,
				2130969773,
				2130969774,
				2130969775,
				2130969808,
				2130969809,
				2130969810,
				2130969815,
				2130969816,
				2130969817
		};

		public static final int[] IDS_y6 = new int[] { 
		  		2130969594,
				2130969595,
				2130969596
		};

		public static final int[] IDS_z6 = new int[] { 
		  		16843039,
				2130968612,
				2130968629,
				2130968653,
				2130968656,
				2130968657,
				2130968996,
				2130969383,
				2130969560,
				2130969568
		};

		public static final int[] IDS_K6 = new int[] { 
		  		16842930,
				16843126,
				16843131,
				16843362,
				2130969508
		};

		public static final int[] IDS_L6 = new int[] { 
		  		16842960,
				2130968894
		};

		public static final int[] IDS_M6 = new int[] { 
		  		16843036,
				16843156,
				16843157,
				16843158,
				16843532,
				16843533
		};

		public static final int[] IDS_N6 = new int[] { 
		  		16843161
		};

		public static final int[] IDS_O6 = new int[] { 
		  		2130968956
		};

		public static final int[] IDS_P6 = new int[] { 
		  		16843044,
				16843045,
				16843074,
				2130969580,
				2130969602,
				2130969648,
				2130969649,
				2130969651,
				2130969762,
				2130969763,
				2130969764,
				2130969807,
				2130969819,
				2130969820
		};

		public static final int[] IDS_Q6 = new int[] { 
		  		2130969834
		};

		public static final int[] IDS_S6 = new int[] { 
		  		16842754,
				16842994,
				16843087
		};

		/**
		 * 27 elements. Positions 0 to 21 step by one from 2130969652 to 2130969673. After that,
		 * 2130969674 and 2130969677 are absent, so IDS_T6[22] is 2130969675, not 2130969674.
		 */
		public static final int[] IDS_T6 = new int[] { 
		  		2130969652,
				2130969653,
				2130969654,
				2130969655,
				2130969656,
				2130969657,
				2130969658,
				2130969659,
				2130969660,
				2130969661,
				2130969662,
				2130969663,
				2130969664,
				2130969665,
				2130969666,
				2130969667,
				2130969668,
				2130969669,
				2130969670,
				2130969671,
				2130969672,
				2130969673,
				2130969675,
				2130969676,
				2130969678,
				2130969679,
				2130969680
		};

		/**
		 * 16 elements. Positions 0 to 3 run 16842901 to 16842904, and then 16842905 is skipped.
		 */
		public static final int[] IDS_v7 = new int[] { 
		  		16842901,
				16842902,
				16842903,
				16842904,
				16842906,
				16842907,
				16843105,
				16843106,
				16843107,
				16843108,
				16843692,
				16844165,
				2130969092,
				2130969101,
				2130969685,
				2130969740
		};

		public static final int[] IDS_J7 = new int[] { 
		  		2130969735
		};

		/**
		 * 74 elements at positions 0 to 73, so ID_f9 = 73, the largest constant, reads its last
		 * element. Positions 7 to 17 hold eleven consecutive values, 2130968702 to 2130968712.
		 */
		public static final int[] IDS_L7 = new int[] { 
		  		16842766,
				16842906,
				16843039,
				16843071,
				16843088,
				16843095,
				16843098,
				2130968702,
				2130968703,
				2130968704,
				2130968705,
				2130968706,
				2130968707,
				2130968708,
				2130968709,
				2130968710,
				2130968711,
				2130968712,
				2130968926,
				2130968927,
				2130968928,
				2130968929,
				2130968930,
				2130968931,
				2130968935,
				2130968936,
				2130969002,
				2130969003,
				2130969004,
				2130969005,
				2130969006,
				2130969007,
				2130969008,
				2130969009,
				2130969014,
				2130969015,
				2130969016,
				2130969017,
				2130969018,
				2130969019,
				2130969021,
				2130969022,
				2130969025,
				2130969126,
				2130969127,
				2130969128,
				2130969129,
				2130969135,
				2130969136,
				2130969137,
				2130969138,
				2130969488,
				2130969489,
				2130969490,
				2130969491,
				2130969492,
				2130969501,
				2130969502,
				2130969503,
				2130969511,
				2130969512,
				2130969513,
				2130969560,
				2130969568,
				2130969611,
				2130969612,
				2130969613,
				2130969614,
				2130969615,
				2130969616,
				2130969617,
				2130969644,
				2130969645,
				2130969646
		};

		public static final int[] IDS_g9 = new int[] { 
		  		16842804,
				2130969010,
				2130969011
		};

		/**
		 * 30 elements. Positions 5 to 10, 2130968897 to 2130968902, are the same values as
		 * IDS_a[3] to IDS_a[8].
		 */
		public static final int[] IDS_k9 = new int[] { 
		  		16842927,
				16843072,
				2130968720,
				2130968813,
				2130968814,
				2130968897,
				2130968898,
				2130968899,
				2130968900,
				2130968901,
				2130968902,
				2130969311,
				2130969313,
				2130969384,
				2130969393,
				2130969455,
				2130969456,
				2130969508,
				2130969639,
				2130969641,
				2130969642,
				2130969779,
				2130969783,
				2130969784,
				2130969785,
				2130969786,
				2130969787,
				2130969788,
				2130969790,
				2130969791
		};

		public static final int[] IDS_l9 = new int[] { 
		  		16842804,
				16842904,
				16842965,
				16842998,
				16843071,
				16843072,
				16843087,
				2130968656,
				2130969577
		};

		public static final int[] IDS_m9 = new int[] { 
		  		16843552,
				16843553,
				16843554,
				16843555,
				16843556,
				16843557,
				16843558,
				16843559,
				16843560,
				16843770,
				16843840,
				2130969821
		};

		public static final int[] IDS_n9 = new int[] { 
		  		16842960,
				2130968645,
				2130968890,
				2130968891,
				2130968991,
				2130969218,
				2130969445,
				2130969493,
				2130969610,
				2130969822,
				2130969824
		};

		/**
		 * Five elements. IDS_o9[0] equals IDS_L6[1], and the other four run 2130969534 to
		 * 2130969537.
		 */
		public static final int[] IDS_o9 = new int[] { 
		  		2130968894,
				2130969534,
				2130969535,
				2130969536,
				2130969537
		};

		public static final int[] IDS_p9 = new int[] { 
		  		16842752,
				16842970,
				2130969478,
				2130969481,
				2130969750
		};

		/**
		 * Three elements. The last two, 2130968656 and 2130968657, also sit side by side in
		 * IDS_M2, IDS_O3 and IDS_z6.
		 */
		public static final int[] IDS_q9 = new int[] { 
		  		16842964,
				2130968656,
				2130968657
		};

		/**
		 * A single element, equal to the first element of IDS_z2, IDS_A2, IDS_C2, IDS_w3 and
		 * IDS_P5.
		 */
		public static final int[] IDS_r9 = new int[] { 
		  		16842948
		};

		/**
		 * Three elements. IDS_s9[1] is also IDS_S6[1] and IDS_g[0].
		 */
		public static final int[] IDS_s9 = new int[] { 
		  		16842960,
				16842994,
				16842995
		};
      };

package com.bytedance.msdk.api.reward;

/** Stand-in for the reward that the ad SDK verifies; its content is read by nobody here. */
public class RewardItem {
}

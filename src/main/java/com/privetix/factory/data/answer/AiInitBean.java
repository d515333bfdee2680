package com.privetix.factory.data.answer;

/**
 * Body of cn/app-api/ai-index (not wrapped in BaseResult). No caller reads its fields yet.
 */
public class AiInitBean {
}

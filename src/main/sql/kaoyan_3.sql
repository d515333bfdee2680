-- Question bank bundled as the asset kaoyan_3.db; DBService copies it to the app database GRA.db.
-- tools/make-db.py builds the .db from this file (run by tools/aapt.sh).
--
-- Ids the app code relies on:
--   x2_question_cate.id is the subject. x2_mock.type, x2_single.type and x2_questions.type hold it.
--     1, 2, 7 open the English screens; 3, 8, 9 show math; the record screen needs the six names below.
--   x2_question_cat.id is the question type (catId); the screens pick their view by it:
--     7 cloze (passage with <mark></mark> blanks), 8 reading (5 questions per passage), 10 translation (typed answer),
--     12 math choice, 13 math fill-in, 15 politics single choice, 16 politics multiple choice.
--   x2_questions.choice holds the options "A.text\r\nB.text\r\n..." (the four characters \r\n
--     as written, not a line break); answer is "B", or "A/C" for multiple choice.
--   Each practice paper (x2_mock) has one x2_single per question type, and its questions carry
--     that singleId and mockId.

CREATE TABLE x2_question_cate (
    id INTEGER PRIMARY KEY,
    name TEXT
);

CREATE TABLE x2_question_cat (
    id INTEGER PRIMARY KEY,
    name TEXT,
    transName TEXT,
    typeId INTEGER
);

CREATE TABLE x2_mock (
    id INTEGER PRIMARY KEY,
    title TEXT,
    createTime INTEGER,
    listen_audio TEXT,
    listen_article TEXT,
    display_type INTEGER,
    type INTEGER,
    sign INTEGER,
    level INTEGER
);

CREATE TABLE x2_single (
    id INTEGER PRIMARY KEY,
    catId INTEGER,
    knowId INTEGER,
    createTime INTEGER,
    audio TEXT,
    original TEXT,
    original2 TEXT,
    original3 TEXT,
    original4 TEXT,
    direction TEXT,
    level INTEGER,
    type INTEGER,
    mockId INTEGER
);

CREATE TABLE x2_questions (
    id INTEGER PRIMARY KEY,
    inputUser TEXT,
    singleId INTEGER,
    details TEXT,
    answer TEXT,
    title TEXT,
    choice TEXT,
    number INTEGER,
    createTime INTEGER,
    updateTime INTEGER,
    knowId INTEGER,
    catId INTEGER,
    level INTEGER,
    type INTEGER,
    mockId INTEGER
);

CREATE TABLE x2_manage_cat (
    id INTEGER PRIMARY KEY,
    pid INTEGER,
    createTime INTEGER,
    name TEXT,
    type INTEGER
);

CREATE TABLE x2_manage_question (
    id INTEGER PRIMARY KEY,
    catId INTEGER,
    manageId INTEGER,
    questionId INTEGER,
    createTime INTEGER
);

-- Written by the app (answers, results, collections, chosen subjects, video positions): start empty.

CREATE TABLE x2_answer_question (
    id INTEGER PRIMARY KEY,
    uid INTEGER,
    catId INTEGER,
    knowId INTEGER,
    questionId INTEGER,
    singleId INTEGER,
    mockId INTEGER,
    manageId INTEGER,
    libType INTEGER,
    answer TEXT,
    correct INTEGER,
    useTime INTEGER,
    exerciseState INTEGER,
    createTime INTEGER
);

CREATE TABLE x2_answer_single (
    id INTEGER PRIMARY KEY,
    uid INTEGER,
    catId INTEGER,
    singleId INTEGER,
    mockId INTEGER,
    manageId INTEGER,
    right_key INTEGER,
    wrong_key INTEGER,
    score REAL,
    useTime INTEGER,
    answerType INTEGER,
    exerciseState INTEGER,
    createTime INTEGER
);

CREATE TABLE x2_collect (
    id INTEGER PRIMARY KEY,
    uid INTEGER,
    questionId INTEGER,
    exerciseState INTEGER,
    createTime INTEGER
);

CREATE TABLE x2_user_subject (
    id INTEGER PRIMARY KEY,
    uid INTEGER,
    cateId INTEGER,
    exerciseState INTEGER,
    createTime INTEGER
);

CREATE TABLE video_record (
    id INTEGER PRIMARY KEY,
    uid INTEGER,
    videoSdk TEXT,
    lastPosition INTEGER
);

-- Subjects, with digits as the code reads them (the subject picker matches 英语1 and 数学1; the record tabs turn
-- the digits into 一, 二, 三)

INSERT INTO x2_question_cate (id, name) VALUES
    (1, '英语1'),
    (2, '英语2'),
    (3, '数学1'),
    (4, '政治'),
    (8, '数学2'),
    (9, '数学3');

-- Question types, by subject (typeId)

INSERT INTO x2_question_cat (id, name, transName, typeId) VALUES
    (7, '完形填空', 'Use of English', 1),
    (8, '阅读理解', 'Reading Comprehension', 1),
    (10, '翻译', 'Translation', 1),
    (12, '选择题', 'Multiple Choice', 3),
    (13, '填空题', 'Fill in the Blanks', 3),
    (15, '单项选择题', 'Single Choice', 4),
    (16, '多项选择题', 'Multiple Choice', 4);

-- Practice papers

INSERT INTO x2_mock (id, title, createTime, type) VALUES
    (1, '英语一 模拟练习（一）', 1608883494, 1),
    (2, '数学一 基础练习（一）', 1608883494, 3),
    (3, '数学一 基础练习（二）', 1608883494, 3),
    (4, '政治 马克思主义基本原理', 1608883494, 4),
    (5, '政治 中国近现代史纲要', 1608883494, 4);

-- One group per paper and question type; English groups carry the passage in original.

INSERT INTO x2_single (id, catId, createTime, original, type, mockId) VALUES
    (1, 7, 1608883494,
     '<p>Many students believe that success in an exam depends mainly on talent. In fact, steady practice <mark>1</mark> a far more important role. A student who reviews a little every day is <mark>2</mark> to remember more than one who studies for many hours the night before.</p>'
     || '<p><mark>3</mark>, regular practice helps students notice their weak points early, <mark>4</mark> gives them enough time to improve. The best plan, therefore, is not to study harder at the last minute, <mark>5</mark> to study a little every day.</p>',
     1, 1),
    (2, 8, 1608883494,
     '<p><b>Text 1</b></p>'
     || '<p>Public libraries in many cities are changing. Twenty years ago, a library was mainly a quiet place to borrow books. Today, many libraries offer free classes, computer rooms and spaces where people can work together. Some librarians say these changes are necessary, because fewer people now come only to borrow printed books.</p>'
     || '<p>Not everyone welcomes the change. Some readers complain that libraries have become noisy and that money once spent on books now goes to equipment. Librarians reply that the purpose of a library has always been to give everyone equal access to knowledge, and that knowledge today comes in many forms.</p>'
     || '<p>Whatever the debate, one fact is clear: libraries that have changed are attracting more visitors, especially young people. In one city, the number of visitors under 25 doubled in five years after the main library opened a digital learning centre.</p>',
     1, 1),
    (11, 10, 1608883494,
     '<p>Reading is not only a way to gain knowledge. <u>It also teaches us to see the world through the eyes of others.</u></p>',
     1, 1),
    (3, 12, 1608883494, NULL, 3, 2),
    (4, 13, 1608883494, NULL, 3, 2),
    (5, 12, 1608883494, NULL, 3, 3),
    (6, 13, 1608883494, NULL, 3, 3),
    (7, 15, 1608883494, NULL, 4, 4),
    (8, 16, 1608883494, NULL, 4, 4),
    (9, 15, 1608883494, NULL, 4, 5),
    (10, 16, 1608883494, NULL, 4, 5);

-- Questions

INSERT INTO x2_questions (id, singleId, mockId, catId, type, number, title, choice, answer, createTime, updateTime) VALUES
    -- 英语一 完形填空 (paper 1)
    (1, 1, 1, 7, 1, 1, '完形填空第1题', 'A.plays\r\nB.takes\r\nC.makes\r\nD.holds', 'A', 1608883494, 1608883494),
    (2, 1, 1, 7, 1, 2, '完形填空第2题', 'A.likely\r\nB.able\r\nC.willing\r\nD.ready', 'A', 1608883494, 1608883494),
    (3, 1, 1, 7, 1, 3, '完形填空第3题', 'A.However\r\nB.Moreover\r\nC.Otherwise\r\nD.Instead', 'B', 1608883494, 1608883494),
    (4, 1, 1, 7, 1, 4, '完形填空第4题', 'A.what\r\nB.which\r\nC.that\r\nD.it', 'B', 1608883494, 1608883494),
    (5, 1, 1, 7, 1, 5, '完形填空第5题', 'A.and\r\nB.or\r\nC.but\r\nD.so', 'C', 1608883494, 1608883494),
    -- 英语一 阅读理解 Text 1 (paper 1)
    (6, 2, 1, 8, 1, 6, 'According to Paragraph 1, libraries are changing because', 'A.they have more money than before\r\nB.fewer people come only to borrow printed books\r\nC.librarians want quieter rooms\r\nD.printed books are no longer produced', 'B', 1608883494, 1608883494),
    (7, 2, 1, 8, 1, 7, 'Some readers complain that libraries', 'A.have become noisy\r\nB.open too late\r\nC.charge for their classes\r\nD.keep too many books', 'A', 1608883494, 1608883494),
    (8, 2, 1, 8, 1, 8, 'Librarians believe that the purpose of a library is to', 'A.sell new equipment\r\nB.keep its rooms quiet\r\nC.give everyone equal access to knowledge\r\nD.train young librarians', 'C', 1608883494, 1608883494),
    (9, 2, 1, 8, 1, 9, 'The example in the last paragraph shows that', 'A.young people dislike digital centres\r\nB.changed libraries attract more young visitors\r\nC.libraries should stop buying books\r\nD.visitors under 25 borrow more books', 'B', 1608883494, 1608883494),
    (10, 2, 1, 8, 1, 10, 'Which of the following is the best title for the text?', 'A.The End of Printed Books\r\nB.Why Libraries Are Noisy\r\nC.Libraries in a Changing World\r\nD.How to Become a Librarian', 'C', 1608883494, 1608883494),
    -- 英语一 翻译 (paper 1)
    (27, 11, 1, 10, 1, 11, 'Translate the underlined sentence into Chinese.', NULL, '它还教会我们透过他人的眼睛看世界。', 1608883494, 1608883494),
    -- 数学一 基础练习（一） (paper 2)
    (11, 3, 2, 12, 3, 1, '极限 lim<sub>x→0</sub> sin3x / x 的值为（ ）', 'A.0\r\nB.1\r\nC.3\r\nD.1/3', 'C', 1608883494, 1608883494),
    (12, 3, 2, 12, 3, 2, '函数 f(x) = x<sup>3</sup> − 3x 的极小值点为（ ）', 'A.x = −1\r\nB.x = 0\r\nC.x = 1\r\nD.x = 3', 'C', 1608883494, 1608883494),
    (13, 4, 2, 13, 3, 3, '曲线 y = x<sup>2</sup> 在点 (1, 1) 处的切线斜率为______。', NULL, '2', 1608883494, 1608883494),
    -- 数学一 基础练习（二） (paper 3)
    (14, 5, 3, 12, 3, 1, '定积分 ∫<sub>0</sub><sup>1</sup> 2x dx 的值为（ ）', 'A.0\r\nB.1/2\r\nC.1\r\nD.2', 'C', 1608883494, 1608883494),
    (15, 5, 3, 12, 3, 2, '二阶矩阵 A = (1 2; 3 4) 的行列式 |A| 为（ ）', 'A.−2\r\nB.2\r\nC.10\r\nD.−10', 'A', 1608883494, 1608883494),
    (16, 6, 3, 13, 3, 3, '设 y = e<sup>2x</sup>，则 y′(0) = ______。', NULL, '2', 1608883494, 1608883494),
    -- 政治 马克思主义基本原理 (paper 4)
    (17, 7, 4, 15, 4, 1, '马克思主义哲学认为，世界的真正统一性在于它的（ ）', 'A.存在性\r\nB.物质性\r\nC.运动性\r\nD.实践性', 'B', 1608883494, 1608883494),
    (18, 7, 4, 15, 4, 2, '实践是检验认识真理性的唯一标准，这是因为实践具有（ ）', 'A.直接现实性\r\nB.主观能动性\r\nC.社会历史性\r\nD.普遍性', 'A', 1608883494, 1608883494),
    (19, 7, 4, 15, 4, 3, '事物发展的根本原因在于（ ）', 'A.外部条件\r\nB.事物内部的矛盾性\r\nC.人的主观意志\r\nD.偶然因素', 'B', 1608883494, 1608883494),
    (20, 8, 4, 16, 4, 4, '下列选项中，属于唯物辩证法基本规律的有（ ）', 'A.对立统一规律\r\nB.质量互变规律\r\nC.否定之否定规律\r\nD.因果联系规律', 'A/B/C', 1608883494, 1608883494),
    (21, 8, 4, 16, 4, 5, '意识的能动作用主要表现在（ ）', 'A.意识活动具有目的性和计划性\r\nB.意识活动具有创造性\r\nC.意识具有指导实践改造客观世界的作用\r\nD.意识可以脱离物质独立存在', 'A/B/C', 1608883494, 1608883494),
    -- 政治 中国近现代史纲要 (paper 5)
    (22, 9, 5, 15, 4, 1, '中国近代史的起点是（ ）', 'A.鸦片战争\r\nB.甲午战争\r\nC.辛亥革命\r\nD.五四运动', 'A', 1608883494, 1608883494),
    (23, 9, 5, 15, 4, 2, '1911年爆发的推翻清王朝统治的革命是（ ）', 'A.戊戌变法\r\nB.辛亥革命\r\nC.洋务运动\r\nD.太平天国运动', 'B', 1608883494, 1608883494),
    (24, 9, 5, 15, 4, 3, '中国新民主主义革命的开端是（ ）', 'A.辛亥革命\r\nB.五四运动\r\nC.中国共产党成立\r\nD.北伐战争', 'B', 1608883494, 1608883494),
    (25, 10, 5, 16, 4, 4, '近代中国社会的主要矛盾有（ ）', 'A.帝国主义和中华民族的矛盾\r\nB.封建主义和人民大众的矛盾\r\nC.民族资产阶级和无产阶级的矛盾\r\nD.农民阶级内部的矛盾', 'A/B', 1608883494, 1608883494),
    (26, 10, 5, 16, 4, 5, '五四运动的历史意义包括（ ）', 'A.是中国新民主主义革命的开端\r\nB.促进了马克思主义在中国的传播\r\nC.推翻了清王朝的统治\r\nD.标志着中国近代史的开端', 'A/B', 1608883494, 1608883494);

-- A custom list (shown to users whose survey is 2, under the 数学 tab, whose id is 2) that reuses the math choice questions

INSERT INTO x2_manage_cat (id, pid, createTime, name, type) VALUES
    (1, 0, 1608883494, '数学选择题专项', 2);

INSERT INTO x2_manage_question (id, catId, manageId, questionId, createTime) VALUES
    (1, 12, 1, 11, 1608883494),
    (2, 12, 1, 12, 1608883494),
    (3, 12, 1, 14, 1608883494),
    (4, 12, 1, 15, 1608883494);
